/*
 * Protocol consent. Once agreement is stored, it reports success at once without a dialog.
 * Otherwise an uncancellable dialog reports success on agree, and failure with a message on
 * refuse, both through the platform's onProtocolEnd.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.a;
import com.weltania.android.core.b;
import com.weltania.android.utils.BRShared;

public class q {

    public void a() {
        if (BRShared.getInstance().a()) {
            b.a().getPlatform().onProtocolEnd(WeltaNiaState.of(true, null));
            return;
        }
        new AlertDialog.Builder(a.b())
                .setTitle("用户协议")
                .setMessage("请阅读并同意《用户协议》与《隐私政策》")
                .setCancelable(false)
                .setPositiveButton("同意", (d, w) -> b.a().getPlatform().onProtocolEnd(WeltaNiaState.of(true, null)))
                .setNegativeButton("拒绝", (d, w) -> b.a().getPlatform().onProtocolEnd(WeltaNiaState.of(false, "未同意协议")))
                .show();
    }
}
