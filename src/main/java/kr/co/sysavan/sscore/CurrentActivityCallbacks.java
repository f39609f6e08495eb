package kr.co.sysavan.sscore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The activity lifecycle callbacks ActivityTracker registers: current holds the current activity (the
 * one last created, started or resumed) and each change is emitted to currentActivityState.
 */
public final class CurrentActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public WeakReference<Activity> current = new WeakReference<>(null);

    public CurrentActivityCallbacks(int kind) {
        this.kind = kind;
    }

    private void setCurrent(Activity activity) {
        if (current.get() != activity) {
            current = new WeakReference<>(activity);
            ActivityTracker.currentActivityState.setValue(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setCurrent(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setCurrent(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrent(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            setCurrent(null);
        }
    }

    /** A measurement task on an intent (LibraryDispatchTask kind 22). Only a name: nothing posts that task. */
    public static void a(android.content.Intent intent) {
    }
}
