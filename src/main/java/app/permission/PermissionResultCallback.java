package app.permission;

import collections.CollectionUtils;

import core.NoResult;
import core.PermissionGrant;

import function.Callback2;

import java.util.ArrayList;
import java.util.Map;

import lambda.ContinuationBase;

import checks.NullChecks;

/**
 * Takes permission names and grant flags, resumes the waiting coroutine with a map of them, then
 * drops the pending request.
 */
public final class PermissionResultCallback extends ContinuationBase implements Callback2 {
    public final kotlinx.coroutines.k_2 continuation;
    public final PermissionRequester requester;
    public final int requestCode;

    public PermissionResultCallback(kotlinx.coroutines.l_2 continuation, PermissionRequester requester, int requestCode) {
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
        // Arrays are paired by index and cut to the shorter length, so 3 names with 2 flags give 2
        // entries.
        int minSize = Math.min(arrPermission.length, arrIsGranted.length);
        ArrayList list = new ArrayList(minSize);
        for (int i = 0; i < minSize; i++) {
            String key = arrPermission[i];
            Boolean value = (Boolean) arrIsGranted[i];
            list.add(new PermissionGrant(key, value));
        }
        Map resultMap = CollectionUtils.toMap(list);
        ((kotlinx.coroutines.l_2) continuation).f(resultMap);
        PermissionRequester permissionRequester = requester;
        // Removed only after resuming, so the entry stays in pendingRequests until the result is
        // delivered.
        permissionRequester.pendingRequests.remove(Integer.valueOf(requestCode));
        return NoResult.INSTANCE;
    }
}
