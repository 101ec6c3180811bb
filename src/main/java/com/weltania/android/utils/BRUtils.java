/*
 * Shared helpers: GET and form POST through one OkHttpClient, main-thread dispatch, manifest
 * meta-data lookup and lenient number conversion. The HTTP helpers turn each parameter into a
 * string with fmtNull, so null values go out as empty strings. They enqueue the call, so the
 * listener hears back asynchronously and the helper returns at once.
 */
package com.weltania.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brplug.okhttp3.FormBody;
import com.brplug.okhttp3.HttpUrl;
import com.brplug.okhttp3.OkHttpClient;
import com.brplug.okhttp3.Request;
import com.weltania.android.event.BRHttpListener;

import java.util.Map;

public class BRUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Worker {
        void work();
    }

    public static void httpGet(String url, BRHashMap params, BRHttpListener l) {
        // params must not be null. A malformed url makes HttpUrl.get throw before anything is
        // sent.
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) query.addQueryParameter(e.getKey(), fmtNull(e.getValue()));
        CLIENT.newCall(new Request.Builder().url(query.build()).build()).enqueue(l);
    }

    public static void httpPost(String url, BRHashMap params, BRHttpListener l) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), fmtNull(e.getValue()));
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(l);
    }

    public static boolean isEmpty(Map<?, ?> map) { return map == null || map.isEmpty(); }

    public static void mainThread(Worker worker) {
        // Runs the worker inline when already on the main thread. Otherwise it posts the worker,
        // so it runs later, after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            worker.work();
        } else {
            new Handler(Looper.getMainLooper()).post(worker::work);
        }
    }

    public static String getMetaData(Context context, String k, String def) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Any meta-data type becomes its string form; for example, an integer 5 gives "5". A
            // missing key, or no meta-data at all, gives def.
            return meta != null && meta.containsKey(k) ? String.valueOf(meta.get(k)) : def;
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static String fmtNull(Object o) { return o == null ? "" : String.valueOf(o); }

    /**
     * Null or non-numeric input gives 0. For example, "abc" gives 0 and "6.5" gives 6.5.
     */
    public static double fmtDouble(Object o) {
        try {
            return Double.parseDouble(fmtNull(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Truncates toward zero, so "6.9" gives 6 and "-1.5" gives -1. Values beyond the int range
     * clamp to its limits.
     */
    public static int fmtInt(Object o) { return (int) fmtDouble(o); }
}
