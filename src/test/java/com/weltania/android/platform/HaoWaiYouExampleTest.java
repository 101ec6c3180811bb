/*
 * Walks one game session in order: consent, init, login, a role creation, an unpaid payment and
 * logout. Each step is checked by the event it must produce.
 */
package com.weltania.android.platform;

import com.bstsdk.usrcck.BstSDKManager;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.utils.BRShared;

import org.junit.Test;

import static org.junit.Assert.*;

/** The example: a game on the channel, against the server stand-in. */
public class HaoWaiYouExampleTest extends GameHarness {

    @Test
    public void play() throws InterruptedException {
        HaoWaiYouChannel channel = start(HaoWaiYouChannel.class);
        assertEquals("protocol success", next());
        // Consent is expected to be stored once start has reported success.
        assertTrue(BRShared.getInstance().a());
        channel.onInit(null);
        assertEquals("init success", next());
        channel.onLogin(false);
        assertTrue(next().matches("login success \\d+"));
        WeltaNiaPay pay = new WeltaNiaPay();
        pay.setRoleId("r1");
        pay.setRoleEvent(WeltaNiaRole.Event.create);
        channel.onUpRole(null, pay);
        assertEquals("role success r1", next());
        // A create event is expected to reach the SDK with this event name.
        assertEquals("注册", BstSDKManager.getInstance().mRole.getEventName());
        pay.setOrderNum("o1");
        pay.setProductPrice("600");
        channel.onPayment(pay);
        // The SDK singleton answers unpaid unless setPaid(true) was called, so this payment must
        // fail.
        assertEquals("pay failure o1", next());
        channel.onLogout(null);
        assertEquals("logout success", next());
    }
}
