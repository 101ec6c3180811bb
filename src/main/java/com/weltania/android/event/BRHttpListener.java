/*
 * OkHttp callback base. Network errors and anything thrown by onSuccess both end in the single
 * onFailure(Throwable, String) hook, so a subclass handles each failure in one place.
 */
package com.weltania.android.event;

import com.brplug.okhttp3.Call;
import com.brplug.okhttp3.Callback;
import com.brplug.okhttp3.Response;
import com.weltania.android.data.BRLoginResult;

import org.json.JSONObject;

import java.io.IOException;

public abstract class BRHttpListener implements Callback {

    protected abstract void onSuccess(Response response) throws Throwable;

    protected abstract void onFailure(Throwable t, String msg);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure(e, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            onSuccess(response);
        } catch (Throwable t) {
            onFailure(t, t.getMessage());
        }
    }

    /**
     * Reads the whole body as JSON. Any code other than 200, including a missing code (optInt
     * gives 0), throws IOException carrying the msg field or the default text. When called inside
     * onSuccess, that exception lands in onFailure. On success it returns the data object, which
     * may be empty.
     */
    protected BRLoginResult checkSuccess(Response response) throws Exception {
        JSONObject answer = new JSONObject(response.body().string());
        if (answer.optInt("code") != 200) {
            throw new IOException(answer.optString("msg", "请求失败"));
        }
        return new BRLoginResult(answer.optJSONObject("data"));
    }
}
