/*
 * Callbacks the game implements to hear the outcome of each step; b forwards results to them. The
 * state's message may be null. On a failed login, WeltaNiaChannel and m pass a null user.
 */
package com.weltania.android.event;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;

public interface WeltaNiaListener {
    void onProtocol(WeltaNiaState state);
    void onInit(WeltaNiaState state);
    void onLogin(WeltaNiaState state, WeltaNiaUser user);
    void onUpRole(WeltaNiaState state, WeltaNiaRole role);
    void onPayment(WeltaNiaState state, WeltaNiaPay pay);
    void onLogout(WeltaNiaState state);
    void onExit(WeltaNiaState state);
}
