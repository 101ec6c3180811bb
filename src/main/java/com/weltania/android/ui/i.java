/*
 * Shows an exit confirmation on the current Activity. Only the positive button reports a
 * successful exit, through the platform's onExit; the negative button just closes the dialog.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.a;
import com.weltania.android.core.b;

public class i {

    public void a() {
        new AlertDialog.Builder(a.b())
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (d, w) -> b.a().getPlatform().onExit(WeltaNiaState.of(true, null)))
                .setNegativeButton("取消", null)
                .show();
    }
}
