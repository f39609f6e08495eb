package androidx.lifecycle;

import android.app.Application;

/** Makes ReportFragment.LifecycleCallbacks, which Kotlin callers can not build (internal to Kotlin). */
public final class ReportFragmentCallbacks {
    private ReportFragmentCallbacks() {
    }

    public static Application.ActivityLifecycleCallbacks create() {
        return new ReportFragment.LifecycleCallbacks();
    }
}
