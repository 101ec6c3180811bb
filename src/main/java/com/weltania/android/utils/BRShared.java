/*
 * Singleton over one private preferences file of the Application from b. It holds the protocol
 * flag (false by default) and the last account. Each call fetches the preferences again, so the
 * Activity must be attached first. getAccount returns null until an account is saved; after that
 * it returns {account, password}.
 */
package com.weltania.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltania.android.core.b;

public class BRShared {
    private static final BRShared sInstance = new BRShared();

    public static BRShared getInstance() { return sInstance; }
    private SharedPreferences prefs() { return b.b().getSharedPreferences("weltania_sdk", Context.MODE_PRIVATE); }
    public void a(boolean protocol) { prefs().edit().putBoolean("protocol", protocol).apply(); }
    public boolean a() { return prefs().getBoolean("protocol", false); }

    public void setAccount(String account, String password) {
        prefs().edit().putString("account", account).putString("password", password).apply();
    }

    public String[] getAccount() {
        return prefs().contains("account") ? new String[]{prefs().getString("account", ""), prefs().getString("password", "")} : null;
    }
}
