/*
 * Singleton that tracks the last resumed Activity and registers lifecycle listeners on that
 * Activity's Application. attach must run first: it stores the given Activity and registers the
 * singleton, so each later onActivityResumed keeps mActivity current. Before attach, b() returns
 * null, and a(l) and b(l) throw NullPointerException because they go through mActivity. Only a
 * resume updates the field, so a destroyed Activity stays current until another one resumes.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weltania.android.event.BRLifecycleListener;

/** The current Activity; the Application hands the Activity callbacks to the listeners. */
public class a implements Application.ActivityLifecycleCallbacks {
    private static final a sInstance = new a();
    private Activity mActivity;

    public static a a() { return sInstance; }
    public static Activity b() { return sInstance.mActivity; }

    public void attach(Activity activity) {
        mActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void a(BRLifecycleListener l) { mActivity.getApplication().registerActivityLifecycleCallbacks(l); }
    public void b(BRLifecycleListener l) { mActivity.getApplication().unregisterActivityLifecycleCallbacks(l); }

    @Override public void onActivityResumed(Activity activity) { mActivity = activity; }
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
