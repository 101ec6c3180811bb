/*
 * Singleton holding the start-up parameters. b reads a key and falls back to the default when the
 * key is absent or maps to null. o and n put the sdkHost parameter, or a built-in host, in front
 * of a path.
 */
package com.weltania.android.core;

import java.util.HashMap;
import java.util.Map;

public class c {
    private static final c sInstance = new c();
    private Map<String, Object> mParams = new HashMap<>();
    private String mCode, mSecret;

    public static c a() { return sInstance; }
    /**
     * Keeps the caller's map rather than a copy, so later changes the caller makes to it are seen
     * here.
     */
    public void setParams(Map<String, Object> params) { mParams = params; }
    public void h(String code) { mCode = code; }
    public void i(String secret) { mSecret = secret; }

    @SuppressWarnings("unchecked")
    public static <T> T b(String k, T def) {
        Object v = sInstance.mParams.get(k);
        // The cast is unchecked, so a value of the wrong type fails later at the caller with
        // ClassCastException.
        return v == null ? def : (T) v;
    }

    public static String o(String path) { return b("sdkHost", "https://sdk.weltania.example") + path; }
    public static String n(String path) { return o(path); }
}
