/*
 * Singleton entry point. start wires in the game's listener, the current Activity and the
 * parameters, then creates the platform by reflection. The forwarding methods each pass a result
 * to the matching listener callback. start must run before any forwarding method, because
 * mListener stays null until then. b() returns the Application of the Activity that a currently
 * holds.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.app.Application;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.event.WeltaNiaListener;
import com.weltania.android.platform.WeltaNiaPlatform;

import java.util.Map;

public class b {
    private static final b sInstance = new b();
    private WeltaNiaListener mListener;
    private WeltaNiaPlatform mPlatform;

    /** The game's start, from its Activity. */
    public static <T extends WeltaNiaPlatform> T start(Activity activity, Map<String, Object> params, Class<T> platform, WeltaNiaListener listener) {
        sInstance.mListener = listener;
        a.a().attach(activity);
        c.a().setParams(params);
        try {
            // Needs a no-argument constructor this class can reach. If it is missing, not
            // accessible or throws, the result is IllegalArgumentException, but the listener, the
            // Activity and the parameters are already set by then.
            T p = platform.getDeclaredConstructor().newInstance();
            sInstance.mPlatform = p;
            return p;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static b a() { return sInstance; }
    public static Application b() { return a.b().getApplication(); }
    /**
     * Null until start has created a platform.
     */
    public WeltaNiaPlatform getPlatform() { return mPlatform; }
    public void a(WeltaNiaState state) { mListener.onProtocol(state); }
    public void b(WeltaNiaState state) { mListener.onInit(state); }
    public void a(WeltaNiaState state, WeltaNiaUser user) { mListener.onLogin(state, user); }
    public void a(WeltaNiaState state, WeltaNiaRole role) { mListener.onUpRole(state, role); }
    public void a(WeltaNiaState state, WeltaNiaPay pay) { mListener.onPayment(state, pay); }
    public void c(WeltaNiaState state) { mListener.onLogout(state); }
    public void d(WeltaNiaState state) { mListener.onExit(state); }
}
