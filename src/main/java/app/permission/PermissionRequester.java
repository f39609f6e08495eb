/*
 * Asks the system for a list of runtime permissions from a given activity and suspends the caller
 * until a map from permission to granted flag is available.
 */
package app.permission;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import checks.NullChecks;

public final class PermissionRequester extends ArrayUtils {
    public final Activity activity;
    /**
     * Open requests keyed by boxed request code; a result callback removes its own entry after it
     * resumes.
     */
    public final LinkedHashMap pendingRequests = new LinkedHashMap();

    public static WeakReference lastRequesterRef = new WeakReference(null);

    public PermissionRequester(Activity activity) {
        super();
        NullChecks.checkParameterNotNull(activity, "activity");
        this.activity = activity;
    }

    @Override
    public final Object requestPermissions(List permissions, Continuation context) {
        if (permissions.isEmpty()) {
            // An empty list is answered with an empty map at once, without switching threads.
            return MapsKt.emptyMap();
        }
        // The request runs on the main dispatcher, and the caller resumes in its own context with
        // the resulting map.
        return BuildersKt.withContext(
                Dispatchers.getMain(),
                new RuntimePermissionRequester(this, permissions, null),
                context
        );
    }
}
