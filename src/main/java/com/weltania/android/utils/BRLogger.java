/*
 * Logs under one tag. d formats only when arguments are given, so a lone % in the text stays
 * literal.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {

    public static void d(String fmt, Object... args) { Log.d("WELTANIA", args.length == 0 ? fmt : String.format(fmt, args)); }
    public static void w(Throwable t, String msg) { Log.w("WELTANIA", msg, t); }
}
