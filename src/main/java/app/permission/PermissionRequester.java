package app.permission;

import android.app.Activity;

import collections.EmptyCollection;

import concurrency.CoroutineHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlinx.coroutines.k0_2;

import request.ArrayUtils;

import checks.NullChecks;

/**
 * Requests permissions for one activity. pendingRequests holds entries keyed by request code, in
 * insertion order.
 */
public final class PermissionRequester extends ArrayUtils {
    public final Activity activity;
    public final LinkedHashMap pendingRequests = new LinkedHashMap();

    public static WeakReference lastActivityRef = new WeakReference(null);

    public PermissionRequester(Activity activity) {
        super();
        NullChecks.checkParameterNotNull(activity, "activity");
        this.activity = activity;
    }

    @Override
    public final Object requestPermissions(ArrayList permissions, PushContext context) {
        // An empty list returns an empty result at once, without launching any request.
        if (permissions.isEmpty()) {
            return EmptyCollection.INSTANCE;
        }
        kotlinx.coroutines.scheduling.d_2 executor = k0_2.a;
        return CoroutineHelpers.runWithContext(
                context,
                kotlinx.coroutines.internal.n_2.a,
                new RuntimePermissionRequester(this, permissions, null)
        );
    }
}
