/*
 * Wraps response data. Null becomes an empty JSONObject, so c() never returns null.
 */
package com.weltania.android.data;

import org.json.JSONObject;

public class BRLoginResult {
    private final JSONObject mData;

    public BRLoginResult(JSONObject data) { mData = data == null ? new JSONObject() : data; }
    public JSONObject c() { return mData; }
}
