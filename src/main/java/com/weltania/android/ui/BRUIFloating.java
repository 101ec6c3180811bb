/*
 * Singleton that shows or hides one floating label over the content of the Activity that a
 * currently holds.
 */
package com.weltania.android.ui;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltania.android.core.a;

public class BRUIFloating {
    private static final BRUIFloating sInstance = new BRUIFloating();
    private TextView mView;

    public static BRUIFloating getInstance() { return sInstance; }

    /**
     * Always removes any label shown before, then adds a fresh one when show is true, so repeated
     * show calls never stack labels. Calling a(false) with nothing shown does nothing.
     */
    public void a(boolean show) {
        if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        if (show) {
            mView = new TextView(a.b());
            mView.setText("悬浮");
            mView.setTextColor(Color.WHITE);
            mView.setBackgroundColor(0xFF1565C0);
            mView.setPadding(24, 24, 24, 24);
            a.b().addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
