/*
 * HashMap whose put returns the map itself, so parameters chain as new BRHashMap(k, v).put(k2,
 * v2).
 */
package com.weltania.android.utils;

import java.util.HashMap;

public class BRHashMap extends HashMap<String, Object> {

    public BRHashMap(String k, Object v) { put(k, v); }

    @Override
    public BRHashMap put(String k, Object v) {
        super.put(k, v);
        return this;
    }
}
