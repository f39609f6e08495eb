package app.permission;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

import kr.co.sysavan.sscore.AppContextHolder;

import checks.NullChecks;

public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    // The permissions the manifest requests (as PatcherTask.PERMISSIONS gives them; that file is
    // not in the build yet). 4096 is PackageManager.GET_PERMISSIONS.
    public static final Lazy<String[]> defaultState = LazyKt.lazy(() -> {
        try {
            String[] requested = AppContextHolder.getSharedApplication().getPackageManager().getPackageInfo(AppContextHolder.getSharedApplication().getPackageName(), 4096).requestedPermissions;
            return requested == null ? new String[0] : requested;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return new String[0];
        }
    });

    public static boolean isPermissionGranted(String permission) {
        NullChecks.checkParameterNotNull(permission, "permission");
        // Checked against the application context. 0 is PackageManager.PERMISSION_GRANTED; any
        // other value counts as denied.
        return ContextCompat.checkSelfPermission(AppContextHolder.getSharedApplication(), permission) == 0;
    }
}
