package androidx.lifecycle;

import android.app.Application;

/** ReportFragment.LifecycleCallbacks, internal to Kotlin callers: made here. */
public final class r0_2 {
    private r0_2() {
    }

    public static Application.ActivityLifecycleCallbacks create() {
        return new ReportFragment.LifecycleCallbacks();
    }
}
