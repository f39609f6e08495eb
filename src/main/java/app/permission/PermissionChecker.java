/*
 * Answers whether the app currently holds a given runtime permission, checking against the shared
 * application context rather than any activity.
 */
package app.permission;

import androidx.core.content.ContextCompat;

import core.LazyValue;

import kr.co.sysavan.sscore.AppContextHolder;

import patcher.task.PatcherTask;

import checks.NullChecks;

public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    public static final LazyValue defaultState =
            new LazyValue(PatcherTask.PERMISSIONS);

    public static boolean isPermissionGranted(String permission) {
        NullChecks.checkParameterNotNull(permission, "permission");
        // Zero is PackageManager.PERMISSION_GRANTED, and every other result counts as not granted.
        return ContextCompat.checkSelfPermission(AppContextHolder.getSharedApplication(), permission) == 0;
    }
}
