/*
 * Adapts the Hao Wai You SDK (BstSDKManager) to the WeltaNia channel calls. Game calls such as
 * onLogin, onUpRole and onPayment become SDK calls, and the SDK events delivered to the GCallback
 * registered in onInit are turned back into the inherited success and failure reports. A
 * successful SDK login is not reported directly: verifyLoginState first posts the uid to a server,
 * and only on status 1 does it store the uid and the returned sign key. That uid and key, the role
 * cached by onUpRole and the order cached by onPayment are shared state that payment signing and
 * the recharge callbacks read, so the expected order is onInit, login, onUpRole, then onPayment.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.brplug.okhttp3.Call;
import com.brplug.okhttp3.Callback;
import com.brplug.okhttp3.MediaType;
import com.brplug.okhttp3.OkHttpClient;
import com.brplug.okhttp3.Request;
import com.brplug.okhttp3.RequestBody;
import com.brplug.okhttp3.Response;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.BaseTools;
import com.bstsdk.usrcck.units.BstConfig;
import com.bstsdk.usrcck.units.GCallback;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class HaoWaiYouChannel extends WeltaNiaChannel implements BRLifecycleListener {
    /**
     * Channel code passed to the base class by setSdkCode in place of whatever code the caller
     * supplies.
     */
    final static String FLAG = "hwy";
    /**
     * Tag for android.util.Log output in this class; the BRLogger calls use their own format
     * strings instead.
     */
    static final String TAG = "号外游";

    public HaoWaiYouChannel() {
        // Registers this instance as a lifecycle listener so the onActivity overrides below are
        // called; onActivityResumed and onActivityStopped depend on it to forward to the SDK.
        addOnLifecycleListener(this);
        onProtocolEnd(true);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String code, String secret) {
        // Both arguments are ignored: the fixed FLAG and "hwy_sdk" are always passed upward, so
        // any code and secret given to a constructor have no effect here.
        super.setSdkCode(FLAG,"hwy_sdk");
    }

    /**
     * Uid confirmed by the login-notify server; it stays empty until verification succeeds and is
     * the uid placed in the payment signature.
     */
    private String currentUserId="";

    /**
     * Confirms an SDK login with the game server and reports login success only after the server
     * answers with status 1.
     */
    private void verifyLoginState(final String platformUid) {

        JSONObject jsonBody = new JSONObject();
        try {
            // Body fields are the SDK app id, the platform uid, the brAppid parameter (empty
            // string if unset) and platform fixed at "1".
            jsonBody.put("app_id", BstConfig.APP_ID)
                    .put("uid", platformUid)
                    .put("brappid", getParams("brAppid", ""))
                    .put("platform", "1");
            Log.e(TAG, "verifyUserInfo: json：" + jsonBody.toString());
            // json类型
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonBody.toString());

            // The endpoint comes from the loginNotifyUrl parameter, with a built-in default when
            // that parameter is not configured.
            Request request = new Request.Builder()
                    .url(getParams("loginNotifyUrl", "https://club.game.login-notify.example/hwy/login_notify"))
                    .post(body)
                    .build();
            // A new client is built per call, and enqueue runs the request asynchronously on
            // OkHttp's dispatcher, so both callbacks below run off the main thread.
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors such as a timeout or no connection report login failure with
                    // the exception message.
                    HaoWaiYouChannel.super.onLoginFailure(e.getMessage());

                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The body is read once and parsed as JSON; a body that is not JSON
                        // throws, and the catch below turns that into a login failure.
                        JSONObject json = new JSONObject(response.body().string());
                        Log.e(TAG, "onResponse: " + json.toString());
                        // Only status 1 counts as success; the uid and sign_k are stored before
                        // onLoginSuccess, so a payment started from the success report already has
                        // them.
                        if (json.getInt("status") == 1) {//登录成功
                            currentUserId = platformUid;
                            mSignKey = json.getString("sign_k");
                            HaoWaiYouChannel.super.onLoginSuccess(platformUid);
                        } else {
                            // Any other status is turned into an exception so it takes the same
                            // failure path; this exception has no message, so onLoginFailure
                            // receives null.
                            throw new RuntimeException();
                        }
                    } catch (Throwable e) {
                        // Catches everything, including a missing status or sign_k field, and
                        // reports it as a login failure.
                        HaoWaiYouChannel.this.onLoginFailure(e.getMessage());
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // Only reached if building the JSON body fails, before any request is sent.
            super.onLoginFailure("登录失败");
            e.printStackTrace();
        }


    }

    /**
     * Initialises the SDK with one callback object that receives the SDK's events from then on;
     * init success or failure is reported later from that object, not when this method returns.
     */
    @Override
    public void onInit(WeltaNiaState state) {
        BRLogger.d("onInit...start...");
        //Hao Wai You - Start <--------------------------------------------------
        BstSDKManager.getInstance().init(getActivity(), new GCallback() {
            @Override
            public void sdk_init_success() {
                Log.i("GCallback", "初始化成功");
                HaoWaiYouChannel.super.onInitSuccess();
            }

            @Override
            public void sdk_init_fail() {
                Log.i("GCallback", "初始化失败");
                HaoWaiYouChannel.super.onInitFailure("初始化失败");
            }

            @Override
            public void sdk_login_success(String uid) {
                // SDK login success is not forwarded yet; the uid is first verified with the
                // server.
                verifyLoginState(uid);
            }

            @Override
            public void sdk_login_fail(int code, String msg) {
                HaoWaiYouChannel.super.onLoginFailure(msg);
            }

            // Recharge outcomes report the order cached by onPayment, so they always refer to the
            // most recent onPayment call.
            @Override
            public void sdk_recharge_success(String content) {
                //充值成功
                HaoWaiYouChannel.super.onPaymentSuccess(mWeltaNiaPay);
            }

            @Override
            public void sdk_logout() {
                HaoWaiYouChannel.super.onLogoutSuccess();
            }

            @Override
            public void sdk_recharge_fail(int code, String msg) {
                //充值失败
                HaoWaiYouChannel.super.onPaymentFailure(mWeltaNiaPay);
            }

            // These SDK UI notifications are left empty and need no reaction from this channel.
            @Override
            public void show_sdk_webview_width(int width) {
            }

            @Override
            public void show_float_view(String url) {

            }

            @Override
            public void exit_app() {
                HaoWaiYouChannel.super.onExitSuccess();
            }


            @Override
            public void hide_sdk_loginwindow() {

            }

            @Override
            public void js_create_order_success_callback(String s) {

            }

            @Override
            public void show_sdk_webview() {

            }

            @Override
            public void relogin() {
                // 切换账号
                BstSDKManager.getInstance().SdkChangeAccount();
            }


            // Closing the recharge window is treated as a failed payment for the cached order.
            @Override
            public void close_sdk_rechargewindow() {
                HaoWaiYouChannel.super.onPaymentFailure(mWeltaNiaPay);
            }

        });
        //Hao Wai You - End   <--------------------------------------------------
        BRLogger.d("onInit....end....");
    }

    /**
     * Shows the SDK login UI; fastLogin is only logged, and the result arrives later through
     * sdk_login_success or sdk_login_fail.
     */
    @Override
    public void onLogin(boolean fastLogin) {
        BRLogger.d("onLogin...start...%s", String.valueOf(fastLogin));
        //Hao Wai You - Start <--------------------------------------------------
        BstSDKManager.getInstance().SdkShowLogin();
        //Hao Wai You - End   <--------------------------------------------------
        BRLogger.d("onLogin....end....");
    }

    /**
     * Caches the role for onPayment and uploads it to the SDK; each text field goes through
     * BRUtils.fmtNull before it is set.
     */
    @Override
    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));
        //Hao Wai You - Start <--------------------------------------------------
        mRole = role;
        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(BRUtils.fmtNull(role.getServerId()));//服id
        gameRoleData.setServerName(BRUtils.fmtNull(role.getServerName()));//服名称
        gameRoleData.setRoleId(BRUtils.fmtNull(role.getRoleId()));//角色id
        gameRoleData.setRoleName(BRUtils.fmtNull(role.getRoleName()));//角色名称
        gameRoleData.setRoleLevel(BRUtils.fmtNull(role.getRoleLevel()));//角色等级
        gameRoleData.setRoleBalance(BRUtils.fmtNull(role.getBalance()));//角色货币量
        gameRoleData.setPartyRoleId(BRUtils.fmtNull(role.getPartyId()));//联盟id
        gameRoleData.setRolePower(BRUtils.fmtNull(role.getRolePower()));//战力
        gameRoleData.setVipLevel(BRUtils.fmtNull(role.getVipLevel()));//vip等级
        // getGender() must return a value, since name() is called on it before fmtNull can act.
        gameRoleData.setRoleGender(BRUtils.fmtNull(role.getGender().name()));//角色性别
        gameRoleData.setPartyName(BRUtils.fmtNull(role.getPartyName()));//联盟名称
        // The profession value fills both the id slot and the name slot.
        gameRoleData.setProfessionId(BRUtils.fmtNull(role.getProfession()));
        gameRoleData.setProfession(BRUtils.fmtNull(role.getProfession()));
        // An empty JSON array, so no friend data is sent.
        gameRoleData.setFriendList("[]");
        // Each of the four role events maps to a fixed Chinese event name; any other event leaves
        // the event name unset.
        if (role.getRoleEvent() == WeltaNiaRole.Event.online) {
            gameRoleData.setEventName("登录");
        } else if (role.getRoleEvent() == WeltaNiaRole.Event.create) {
            gameRoleData.setEventName("注册");
        } else if (role.getRoleEvent() == WeltaNiaRole.Event.levelUp) {
            gameRoleData.setEventName("升级");
        } else if (role.getRoleEvent() == WeltaNiaRole.Event.offline) {
            gameRoleData.setEventName("退出");
        }
        try {
            BstSDKManager.getInstance().SdkUploadGameRoleInfo(gameRoleData);
            // Success is reported as soon as the upload call returns without an exception.
            super.onUpRoleSuccess(role);
        } catch (UnsupportedEncodingException e) {
            super.onUpRoleFailure(role);
            // The failure is reported first and then rethrown unchecked, so the caller also sees
            // the exception.
            throw new RuntimeException(e);
        }
        //Hao Wai You - End   <--------------------------------------------------
        BRLogger.d("onUpRole....end....");
    }

    /**
     * Starts an SDK recharge for the order. onUpRole must have run first, because role id, name
     * and level come from the cached mRole, and login must have completed, because the signature
     * uses the stored uid and sign key.
     */
    @Override
    public void onPayment(WeltaNiaPay pay) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));
        //Hao Wai You - Start <--------------------------------------------------
        mWeltaNiaPay = pay;

        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setServerId(BRUtils.fmtNull(pay.getServerId()));//服id
        gameRoleData.setServerName(BRUtils.fmtNull(pay.getServerName()));//服名称
        // Unlike the other fields, these three role values are not passed through fmtNull.
        gameRoleData.setRoleId(mRole.getRoleId());//角色id
        gameRoleData.setRoleName(mRole.getRoleName());//角色名称
        gameRoleData.setRoleLevel(mRole.getRoleLevel());//角色等级
        gameRoleData.setRoleBalance(BRUtils.fmtNull(pay.getBalance()));//角色货币量
        gameRoleData.setPartyRoleId(BRUtils.fmtNull(pay.getPartyId()));//联盟id
        gameRoleData.setRolePower(BRUtils.fmtNull(pay.getRolePower()));//战力
        gameRoleData.setVipLevel(BRUtils.fmtNull(pay.getVipLevel()));//vip等级
        gameRoleData.setRoleGender(BRUtils.fmtNull(pay.getGender().name()));//角色性别
        gameRoleData.setPartyName(BRUtils.fmtNull(pay.getPartyName()));//联盟名称
        gameRoleData.setProfessionId(BRUtils.fmtNull(pay.getProfession()));
        gameRoleData.setProfession(BRUtils.fmtNull(pay.getProfession()));
        gameRoleData.setFriendList("[]");
        // For payments the event name is always the level-up name.
        gameRoleData.setEventName("升级");

        OrderInfo mallOrderInfo = new OrderInfo();
        mallOrderInfo.setCpOrderID(BRUtils.fmtNull(pay.getOrderNum()));//商城订单号
        // The price is in cents and is converted to yuan for the order: 600 becomes 6.0.
        mallOrderInfo.setAmount(BRUtils.fmtDouble(pay.getProductPrice()) / 100);   //支付金额单位元 除以100
        mallOrderInfo.setCount(BRUtils.fmtInt(pay.getProductCount()));  //商品数量
        mallOrderInfo.setGoodsID(BRUtils.fmtNull(pay.getProductId()));  //充值商品ID
        mallOrderInfo.setGoodsName(BRUtils.fmtNull(pay.getProductName()));//充值商品名称
        mallOrderInfo.setGoodsDesc(BRUtils.fmtNull(pay.getProductDesc()));//充值商品描述
        // The game order number is also sent as the pass-through parameter.
        mallOrderInfo.setExtrasParams(BRUtils.fmtNull(pay.getOrderNum()));//游戏透传参数

        // One millisecond timestamp is shared by the signature and the recharge call, so both
        // carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Template fields are in alphabetical order, and the sign key is appended directly after
        // the uid with no separator.
        String rawSign = "amount=" + "{amount}" +
                "&app_id=" + "{app_id}" +
                "&cporder=" + "{cporder}" +
                "&timestamp=" + "{timestamp}" +
                "&uid=" + "{uid}"+
                mSignKey;
        // Example: price 600, order A1, timestamp 123, uid 42 and key K give
        // amount=600&app_id=<app id>&cporder=A1&timestamp=123&uid=42K before MD5; the amount here
        // stays in cents, unlike the order amount above.
        String sign = BaseTools.md5(rawSign
                .replace("{amount}", ""+ BRUtils.fmtInt(pay.getProductPrice()))
                .replace("{app_id}", BstConfig.APP_ID)
                .replace("{cporder}", mallOrderInfo.getCpOrderID())
                .replace("{timestamp}", timestamp)
                .replace("{uid}", currentUserId));
        try {
            BstSDKManager.getInstance().SdkShowRecharge(gameRoleData, mallOrderInfo, timestamp, sign);
        } catch (UnsupportedEncodingException e) {
            super.onPaymentFailure(pay);
            throw new RuntimeException(e);
        }
        //Hao Wai You - End   <--------------------------------------------------
        BRLogger.d("onPayment....end....");
    }

    /**
     * Asks the SDK to log out and reports success at once without waiting; the SDK's sdk_logout
     * callback also reports logout success.
     */
    @Override
    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");
        //Hao Wai You - Start <------------------------------------------------
        BstSDKManager.getInstance().SdkLogout();
        super.onLogoutSuccess();
        //Hao Wai You - End   <--------------------------------------------------
        BRLogger.d("onLogout....end....");
    }

    /**
     * Only logs; exit completion is reported from the SDK's exit_app callback.
     */
    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        BRLogger.d("onExit....end....");

    }

    /**
     * Only logs; the show flag is not acted on here.
     */
    @Override
    public void onFloating(boolean show) {
        BRLogger.d("onFloating...start...%s", String.valueOf(show));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
    }

    /**
     * Forwards resume to the SDK.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
        //Hao Wai You - Start <------------------------------------------------
        BstSDKManager.getInstance().onResume();
        //Hao Wai You - End   <--------------------------------------------------
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
    }

    /**
     * Forwards stop to the SDK.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
        //Hao Wai You - Start <------------------------------------------------
        BstSDKManager.getInstance().onStop();
        //Hao Wai You - End   <--------------------------------------------------
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
        BRLogger.d("onConfiguration...start...%s", newConfig);
    }


    /**
     * Sign key from the login-notify response; it is appended to the payment signature string.
     */
    private String mSignKey;
    /**
     * Last role given to onUpRole; onPayment reads its id, name and level.
     */
    private WeltaNiaRole mRole;
    /**
     * Order from the latest onPayment, reported back by the SDK's recharge callbacks.
     */
    private WeltaNiaPay mWeltaNiaPay;
}
