/*
 * Receives the system's permission result arrays and turns them into a map from permission to
 * granted flag. It resumes the waiting coroutine with that map and then drops the pending entry
 * for its request code.
 */
package app.permission;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CancellableContinuation;

import java.util.ArrayList;
import java.util.Map;

import checks.NullChecks;

public final class PermissionResultCallback extends Lambda implements Function2 {
    public final CancellableContinuation continuation;
    public final PermissionRequester requester;
    public final int requestCode;

    public PermissionResultCallback(CancellableContinuation continuation, PermissionRequester requester, int requestCode) {
        super(2);
        this.continuation = continuation;
        this.requester = requester;
        this.requestCode = requestCode;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        String[] arrPermission = (String[]) o;
        Boolean[] arrIsGranted = (Boolean[]) o2;
        NullChecks.checkParameterNotNull(arrPermission, "arrPermission");
        NullChecks.checkParameterNotNull(arrIsGranted, "arrIsGranted");
        // Pairs are built only up to the shorter array; with three permissions and two results,
        // the third permission is left out.
        int minSize = Math.min(arrPermission.length, arrIsGranted.length);
        ArrayList list = new ArrayList(minSize);
        for (int i = 0; i < minSize; i++) {
            String key = arrPermission[i];
            Boolean value = (Boolean) arrIsGranted[i];
            list.add(new Pair(key, value));
        }
        // If a permission repeats, the later pair wins in the map.
        Map resultMap = MapsKt.toMap(list);
        continuation.resumeWith(resultMap);
        PermissionRequester permissionRequester = requester;
        // The entry is removed after resuming, and the boxed code matches the Integer keys of the
        // pending map.
        permissionRequester.pendingRequests.remove(Integer.valueOf(requestCode));
        return Unit.INSTANCE;
    }
}
