/*
 * Checks HaoWaiYouChannel against the BstSDKManager singleton and the local server. It covers
 * start and init, login, payment amount and signing, the SDK's own logout, relogin and exit
 * callbacks, and lifecycle forwarding. startAndInit and login assert the event each step must
 * produce and are shared by the tests.
 */
package com.weltania.android.platform;

import com.bstsdk.usrcck.BstSDKManager;
import com.bstsdk.usrcck.units.*;
import com.weltania.android.bean.WeltaNiaPay;

import org.junit.Test;

import static org.junit.Assert.*;

public class HaoWaiYouChannelTest extends GameHarness {
    private final BstSDKManager mSdk = BstSDKManager.getInstance();

    private HaoWaiYouChannel startAndInit() throws InterruptedException {
        HaoWaiYouChannel channel = start(HaoWaiYouChannel.class);
        assertEquals("protocol success", next());
        channel.onInit(null);
        assertEquals("init success", next());
        return channel;
    }

    private String login(HaoWaiYouChannel channel) throws InterruptedException {
        channel.onLogin(false);
        String event = next();
        assertTrue(event, event.matches("login success \\d+"));
        // Cuts the 14-character prefix "login success " and keeps the uid.
        return event.substring(14);
    }

    @Test
    public void loginFailsWhenTheNotifyServerAnswersStatusZero() throws InterruptedException {
        // Expects login to fail when brAppid is missing from the parameters at start.
        mParams.remove("brAppid");
        startAndInit().onLogin(false);
        assertEquals("login failure", next());
    }

    @Test
    public void paidPaymentSendsYuanAndSign() throws InterruptedException {
        HaoWaiYouChannel channel = startAndInit();
        String uid = login(channel);
        WeltaNiaPay pay = new WeltaNiaPay();
        // Reports the role first and discards its event, so the next event read belongs to the
        // payment.
        channel.onUpRole(null, pay);
        next();
        pay.setOrderNum("o1");
        pay.setProductPrice("600");
        mSdk.setPaid(true);
        channel.onPayment(pay);
        // Resets at once, because the singleton outlives this test and other tests expect unpaid
        // recharges.
        mSdk.setPaid(false);
        assertEquals("pay success o1", next());
        // The price 600 is in fen, so the SDK order must carry 6.0.
        assertEquals(6.0, mSdk.mOrder.getAmount(), 0);
        // The expected sign is the MD5 of the key=value pairs in key order, with the amount still
        // in fen (600), followed directly by the server's sign key.
        assertEquals(BaseTools.md5("amount=600&app_id=" + BstConfig.APP_ID + "&cporder=o1&timestamp="
                + mSdk.mTimestamp + "&uid=" + uid + mServer.mSignKey), mSdk.mSign);
    }

    @Test
    public void theSdksOwnLogoutReloginAndExit() throws InterruptedException {
        String uid = login(startAndInit());
        mSdk.getCallback().sdk_logout();
        assertEquals("logout success", next());
        mSdk.getCallback().relogin();
        String relogin = next();
        assertTrue(relogin, relogin.startsWith("login success") && !relogin.endsWith(uid));
        mSdk.getCallback().exit_app();
        assertEquals("exit success", next());
    }

    @Test
    public void activityResumeAndStopReachTheSdk() {
        start(HaoWaiYouChannel.class);
        // Stopping should clear the SDK's resumed flag and resuming should set it again, via the
        // registered lifecycle callbacks.
        mActivity.pause().stop();
        assertFalse(mSdk.mResumed);
        mActivity.restart().start().resume();
        assertTrue(mSdk.mResumed);
    }
}
