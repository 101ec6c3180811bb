// Stand-in for the channel's SDK (outside code): the callbacks its adapter gets.
package com.bstsdk.usrcck.units;

/**
 * Handed to BstSDKManager.init, which calls back only four of these.
 */
public interface GCallback {
    void sdk_init_success();
    void sdk_init_fail();
    void sdk_login_success(String uid);
    void sdk_login_fail(int code, String msg);
    void sdk_recharge_success(String content);
    void sdk_logout();
    void sdk_recharge_fail(int code, String msg);
    void show_sdk_webview_width(int width);
    void show_float_view(String url);
    void exit_app();
    void hide_sdk_loginwindow();
    void js_create_order_success_callback(String s);
    void show_sdk_webview();
    void relogin();
    void close_sdk_rechargewindow();
}
