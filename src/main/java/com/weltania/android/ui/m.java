/*
 * Account login. With fast login and a saved account, it logs in at once; otherwise it asks for
 * account and password in a dialog that cannot be cancelled. login posts the pair to the server's
 * login path. On success it saves the pair and reports the returned uid to the platform's onLogin;
 * on any failure it logs and reports failure with the message and a null user.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brplug.okhttp3.Response;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.core.a;
import com.weltania.android.core.b;
import com.weltania.android.core.c;
import com.weltania.android.event.BRHttpListener;
import com.weltania.android.utils.BRHashMap;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRShared;
import com.weltania.android.utils.BRUtils;

import org.json.JSONObject;

public class m {
    private final boolean mFastLogin;

    private m(boolean fastLogin) { mFastLogin = fastLogin; }

    public static m a(boolean fastLogin) { return new m(fastLogin); }

    public void a() {
        String[] last = BRShared.getInstance().getAccount();
        // Fast login with no saved account falls through to the dialog. Without fast login, the
        // dialog shows even when an account is saved.
        if (mFastLogin && last != null) {
            login(last[0], last[1]);
            return;
        }
        final EditText account = new EditText(a.b());
        account.setHint("账号");
        final EditText password = new EditText(a.b());
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(a.b());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        new AlertDialog.Builder(a.b())
                .setTitle("账号登录")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("登录", (d, w) -> login(account.getText().toString(), password.getText().toString()))
                .show();
    }

    private void login(final String account, final String password) {
        BRUtils.httpPost(c.o("/game/sdk/login"), new BRHashMap("account", account).put("password", password), new BRHttpListener() {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                // checkSuccess throws on a non-200 code, and getString throws when uid is missing.
                // Both end in onFailure before anything is saved.
                JSONObject data = checkSuccess(response).c();
                // Saved only after the server accepts the login; a later fast login reads this
                // pair back.
                BRShared.getInstance().setAccount(account, password);
                b.a().getPlatform().onLogin(WeltaNiaState.of(true, null), new WeltaNiaUser(data.getString("uid")));
            }

            @Override
            protected void onFailure(Throwable t, String msg) {
                BRLogger.w(t, msg);
                b.a().getPlatform().onLogin(WeltaNiaState.of(false, msg), null);
            }
        });
    }
}
