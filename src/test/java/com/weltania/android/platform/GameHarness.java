/*
 * Robolectric base for the game-side tests. It acts as the game's listener and turns each callback
 * into a text event on a queue; next() takes the events in order while running the main looper.
 * Each test gets a fresh server and a set-up Activity, and mParams points sdkHost and the notify
 * url at that server. The map goes to start as is, so later changes to it still reach c.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.os.Looper;

import com.weltania.android.bean.*;
import com.weltania.android.core.b;
import com.weltania.android.event.WeltaNiaListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.concurrent.*;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness implements WeltaNiaListener {
    private final LinkedBlockingQueue<String> mEvents = new LinkedBlockingQueue<>();
    protected final HashMap<String, Object> mParams = new HashMap<>();
    protected StandInServer mServer;
    protected ActivityController<Activity> mActivity;

    @Before
    public void setUpGame() throws Exception {
        mServer = new StandInServer();
        mActivity = Robolectric.buildActivity(Activity.class).setup();
        mParams.put("sdkHost", mServer.url());
        mParams.put("loginNotifyUrl", mServer.url() + "/hwy/login_notify");
        mParams.put("brAppid", "br_demo");
    }

    @After
    public void tearDownGame() {
        mServer.stop();
    }

    protected <T extends WeltaNiaPlatform> T start(Class<T> platform) {
        return b.start(mActivity.get(), mParams, platform, this);
    }

    /** The next callback, waiting up to 10 s while the main thread runs. */
    protected String next() throws InterruptedException {
        String event = null;
        // Makes up to 500 polls of 20 ms each, about 10 s in all. Before each poll it idles the
        // main looper, so posted work and dialog clicks run. Returns null on timeout.
        for (int i = 0; i < 500 && event == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            event = mEvents.poll(20, TimeUnit.MILLISECONDS);
        }
        return event;
    }

    private void event(String name, WeltaNiaState state, String detail) {
        System.out.println("[game] " + name + " " + state.getCode() + " " + detail);
        // The event text is the name, the code and then the detail when it is not null. For
        // example, a login with uid 10001 gives "login success 10001", and a failure with a null
        // message gives "login failure".
        mEvents.add(name + " " + state.getCode() + (detail == null ? "" : " " + detail));
    }

    public void onProtocol(WeltaNiaState state) { event("protocol", state, null); }
    public void onInit(WeltaNiaState state) { event("init", state, null); }
    public void onLogin(WeltaNiaState state, WeltaNiaUser user) { event("login", state, user == null ? state.getMsg() : user.getUid()); }
    /**
     * These two read the role or pay, so a null one throws here.
     */
    public void onUpRole(WeltaNiaState state, WeltaNiaRole role) { event("role", state, role.getRoleId()); }
    public void onPayment(WeltaNiaState state, WeltaNiaPay pay) { event("pay", state, pay.getOrderNum()); }
    public void onLogout(WeltaNiaState state) { event("logout", state, null); }
    public void onExit(WeltaNiaState state) { event("exit", state, null); }
}
