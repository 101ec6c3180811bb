/*
 * Provides base behaviour for a platform channel: construction registers an sdk code and secret,
 * and most other methods are thin wrappers over shared helpers for the current activity and
 * application, lifecycle listeners, HTTP calls, main-thread work and configuration values. Two
 * proxy calls post to game-server paths, one submitting identity data and one relaying a request
 * whose url, headers and data are Base64-encoded. The lifecycle methods either open a UI step or
 * forward a WeltaNiaState result onward, while onPayment(WeltaNiaPay) and onRegister are empty
 * hooks for subclasses.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.app.Application;

import com.brplug.base64.Base64;
import com.brplug.okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.b;
import com.weltania.android.core.c;
import com.weltania.android.data.BRLoginResult;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.BRValueListener;
import com.weltania.android.ui.BRUIFloating;
import com.weltania.android.ui.i;
import com.weltania.android.ui.m;
import com.weltania.android.ui.q;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRShared;
import com.weltania.android.utils.BRUtils;

import java.util.Map;

import org.json.JSONObject;

public class WeltaNiaPlatform {

    public WeltaNiaPlatform() {
        // Default code and secret, used when a subclass calls no other constructor.
        this("yxchannelmain", "boRan");
    }

    public WeltaNiaPlatform(String code, String secret) {
        // setSdkCode can be overridden and is called from the constructor, so an override runs
        // before the subclass's own field initialisers and constructor body.
        setSdkCode(code, secret);
    }


    //---------------------------------------------------------------------------密钥
    protected void setSdkCode(String code, String secret) {
        c.a().h(code);
        c.a().i(secret);
    }


    protected static Activity getActivity() {
        return com.weltania.android.core.a.b();
    }

    protected static Application getContext() {
        return b.b();
    }

    protected void addOnLifecycleListener(BRLifecycleListener l) {
        com.weltania.android.core.a.a().a(l);
    }

    protected void removeLifecycleListener(BRLifecycleListener l) {
        com.weltania.android.core.a.a().b(l);
    }

    protected static void httpGet(String url, BRHashMap params, BRHttpListener l) {
        BRUtils.httpGet(url, params, l);
    }

    protected static void httpPost(String url, BRHashMap params, BRHttpListener l) {
        BRUtils.httpPost(url, params, l);
    }

    //---------------------------------------------------------------------------proxy


    protected static void onSendIdentify(String platformOpenId, String realName, String identify, String pi, PiStatus piStatus, final BRValueListener<Boolean> callback) {
        // Posts the identity data, with piStatus sent as its numeric code; for example
        // PiStatus.process is sent as 2. The callback gets true after checkSuccess accepts the
        // response and false from onFailure.
        httpPost(c.o("/game/sdk/identify"), new BRHashMap("platformOpenId", platformOpenId)
                .put("realName", realName).put("identify", identify).put("pi", pi)
                .put("piStatus", piStatus.code), new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                BRLogger.d(checkSuccess(response).c().toString());
                callback.onValue(true);
            }

            @Override
            protected void onFailure(Throwable t, String msg) {
                callback.onValue(false);
                BRLogger.w(t, msg);
            }
        });
    }


    protected static void onReqRedirect(String url, ReqMode mode, Map<String, String> headers, Map<String, String> data, final BRValueListener<String> successListener, final BRValueListener<String> failureListener) {
        // A map that BRUtils.isEmpty treats as empty becomes an empty string instead of a JSON
        // object, and is then Base64-encoded like the rest.
        final String headersJson = BRUtils.isEmpty(headers) ? "" : new JSONObject(headers).toString();
        final String dataJson = BRUtils.isEmpty(data) ? "" : new JSONObject(data).toString();

        // All three payload parts are Base64-encoded, and type carries the ReqMode text; for
        // example postForm sends "postForm".
        httpPost(c.n("/handle_request"), new BRHashMap("url", Base64.encode(url))
                .put("headers", Base64.encode(headersJson)).put("data", Base64.encode(dataJson)).put("type", mode.mode), new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                // The relayed response arrives Base64-encoded in urlResData and is decoded before
                // it reaches successListener.
                String result = Base64.decode(checkSuccess(response).c().getString("urlResData"));
                BRLogger.d(result);
                successListener.onValue(result);
            }

            @Override
            protected void onFailure(Throwable t, String msg) {
                // failureListener receives only the message, not the throwable.
                failureListener.onValue(msg);
                BRLogger.w(t, msg);
            }
        });
    }

    protected static void mainThread(BRUtils.Worker worker) {
        BRUtils.mainThread(worker);
    }

    //---------------------------------------------------------------------------properties

    protected <T> T getParams(String k, T def) {
        // The type of the default fixes the return type; for example getParams("brAppid", "")
        // yields a String.
        return c.b(k, def);
    }

    protected String getMetaData(String k, String def) {
        // Meta-data is read through the application context.
        return BRUtils.getMetaData(b.b(), k, def);
    }

    //---------------------------------------------------------------------------lifecycle

    public void onProtocol() {
        new q().a();
    }

    public void onProtocolEnd(WeltaNiaState state) {
        // A success state is also saved through BRShared before it is forwarded; any other state
        // is only forwarded.
        if (state.getCode() == WeltaNiaState.Code.success) {
            BRShared.getInstance().a(true);
        }
        b.a().a(state);
    }

    public void onFloating(boolean show) {
        BRUIFloating.getInstance().a(show);
    }

    public void onInit(WeltaNiaState state) {
        b.a().b(state);
    }

    public void onLogin(boolean fastLogin) {
        m.a(fastLogin).a();
    }

    public void onLogin(WeltaNiaState state, WeltaNiaUser user) {
        b.a().a(state, user);
    }

    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        b.a().a(state, role);
    }

    public void onPayment(WeltaNiaState state, WeltaNiaPay order) {
        b.a().a(state, order);
    }

    public void onLogout(WeltaNiaState state) {
        b.a().c(state);
    }

    /**
     * No splash screen by default.
     */
    public void showSplash() {
    }

    public void onExit() {
        new i().a();
    }

    public void onExit(WeltaNiaState state) {
        b.a().d(state);
    }

    //子类实现->

    public void onPayment(WeltaNiaPay order) {
    }

    /**
     * Empty hook for subclasses.
     */
    public void onRegister(BRLoginResult result) {
    }

    /**
     * Request style sent as the type field by onReqRedirect; mode is the exact text sent.
     */
    enum ReqMode {
        postJson("postJson"), postForm("postForm"), get("get");

        String mode;

        ReqMode(String mode) {
            this.mode = mode;
        }
    }

    /**
     * Identity verification status; code is the number onSendIdentify sends.
     */
    enum PiStatus {
        unknown(0), success(1), process(2), failure(3);
        int code;

        PiStatus(int code) {
            this.code = code;
        }
    }
}
