// Stand-in for the channel's sign-in and billing SDK (outside code): no UI; a recharge answers unpaid unless a
// test's own setPaid(true) says otherwise.
package com.bstsdk.usrcck;

import android.app.Activity;

import com.bstsdk.usrcck.model.GameRoleData;
import com.bstsdk.usrcck.model.OrderInfo;
import com.bstsdk.usrcck.units.GCallback;

import java.io.UnsupportedEncodingException;

/**
 * Init, login and recharge answer synchronously through init's GCallback: login reuses its uid
 * until logout, numbering uids up from 10001, and recharge stores its arguments, succeeding only
 * after setPaid(true).
 */
public class BstSDKManager {
    private static final BstSDKManager sInstance = new BstSDKManager();
    private GCallback mCallback;
    private String mUid;
    private int mNextUid = 10001;
    private boolean mPaid;
    public boolean mResumed;
    public GameRoleData mRole;
    public OrderInfo mOrder;
    public String mTimestamp, mSign;

    public static BstSDKManager getInstance() { return sInstance; }
    public GCallback getCallback() { return mCallback; }
    public void setPaid(boolean paid) { mPaid = paid; }

    public void init(Activity activity, GCallback callback) {
        mCallback = callback;
        callback.sdk_init_success();
    }

    public void SdkShowLogin() {
        mUid = mUid == null ? String.valueOf(mNextUid++) : mUid;
        mCallback.sdk_login_success(mUid);
    }

    public void SdkChangeAccount() {
        SdkLogout();
        SdkShowLogin();
    }

    public void SdkLogout() {
        mUid = null;
    }

    public void SdkUploadGameRoleInfo(GameRoleData role) throws UnsupportedEncodingException {
        mRole = role;
    }

    public void SdkShowRecharge(GameRoleData role, OrderInfo order, String timestamp, String sign) throws UnsupportedEncodingException {
        mOrder = order;
        mTimestamp = timestamp;
        mSign = sign;
        if (mPaid) {
            mCallback.sdk_recharge_success(order.getCpOrderID());
        } else {
            mCallback.sdk_recharge_fail(-1, "未支付");
        }
    }

    public void onResume() {
        mResumed = true;
    }

    public void onStop() {
        mResumed = false;
    }
}
