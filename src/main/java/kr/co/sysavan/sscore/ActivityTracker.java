/*
 * Holds process-wide state for tracking the foreground activity: a once-only guard, a lazily built
 * logger, a state flow of the current activity that starts at null, and the lifecycle callbacks
 * whose weak reference currentActivity reads. AppInitializer registers those callbacks with the
 * Application under this class's guard.
 */
package kr.co.sysavan.sscore;

import android.app.Activity;

import java.lang.ref.WeakReference;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ActivityTracker {

    public static final RunOnceGuard lock = new RunOnceGuard();
    public static final Lazy loggerLazy;
    public static final MutableStateFlow<Object> currentActivityState;
    public static final StateFlow<Object> currentActivityFlow;
    // Keeps a weak reference to the current activity
    public static final CurrentActivityCallbacks lifecycleCallbacks;

    static {
        SdkProvider loggerProvider = SdkProvider.activityTrackerLogger;
        loggerLazy = LazyKt.lazy(loggerProvider);
        currentActivityState = StateFlowKt.MutableStateFlow(null);
        currentActivityFlow = FlowKt.asStateFlow(currentActivityState);
        lifecycleCallbacks = new CurrentActivityCallbacks(3);
    }

    public static final TaggedLogger logger() {
        return (TaggedLogger)ActivityTracker.loggerLazy.getValue();
    }

    /**
     * Returns null once the referenced activity has been garbage collected, so callers must handle
     * a missing activity.
     */
    public static Activity currentActivity() {
        return (Activity)((WeakReference)ActivityTracker.lifecycleCallbacks.current).get();
    }
}
