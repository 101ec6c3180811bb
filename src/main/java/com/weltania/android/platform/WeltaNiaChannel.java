/*
 * Base for channel integrations. Each protected helper builds the WeltaNiaState for one outcome
 * and passes it to the matching WeltaNiaPlatform method, so a subclass can report its SDK's
 * callbacks without building states itself. Only the init and login failures carry a message;
 * every other failure sends a null message. Login success wraps the uid in a new WeltaNiaUser,
 * while login failure passes a null user.
 */
package com.weltania.android.platform;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;

public abstract class WeltaNiaChannel extends WeltaNiaPlatform {

    protected void onProtocolEnd(boolean success) { super.onProtocolEnd(WeltaNiaState.of(success, null)); }
    protected void onInitSuccess() { super.onInit(WeltaNiaState.of(true, null)); }
    protected void onInitFailure(String msg) { super.onInit(WeltaNiaState.of(false, msg)); }
    protected void onLoginSuccess(String uid) { super.onLogin(WeltaNiaState.of(true, null), new WeltaNiaUser(uid)); }
    protected void onLoginFailure(String msg) { super.onLogin(WeltaNiaState.of(false, msg), null); }
    protected void onUpRoleSuccess(WeltaNiaRole role) { super.onUpRole(WeltaNiaState.of(true, null), role); }
    protected void onUpRoleFailure(WeltaNiaRole role) { super.onUpRole(WeltaNiaState.of(false, null), role); }
    protected void onPaymentSuccess(WeltaNiaPay pay) { super.onPayment(WeltaNiaState.of(true, null), pay); }
    protected void onPaymentFailure(WeltaNiaPay pay) { super.onPayment(WeltaNiaState.of(false, null), pay); }
    protected void onLogoutSuccess() { super.onLogout(WeltaNiaState.of(true, null)); }
    protected void onExitSuccess() { super.onExit(WeltaNiaState.of(true, null)); }
}
