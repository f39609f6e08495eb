/*
 * Maps a permission request from game code to one Android permission string and checks whether it
 * is granted. It then either asks the user, by launching PermissionRequest on the current
 * activity's lifecycle scope, or reports the current state right away with a PermissionResultTask
 * on SharedGLQueue. The flag holding the answer is passed to both by reference. A weak reference
 * to an SSPermissionActivityResultDelegate is kept through a library-internal getter and setter.
 */
package kr.co.sysavan;

import androidx.core.app.ActivityCompat;

import android.os.Build;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Ref;

import kotlin.collections.ArraysKt;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineScope;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.ssgamelib.SharedGLQueue;
import kr.co.sysavan.sspermission.SSPermissionActivityResultDelegate;

import app.action.PermissionRequest;
import app.action.PermissionResultTask;

import org.cocos2dx.lib.Cocos2dxActivity;

import kotlin.Result;

import checks.NullChecks;

import app.permission.PermissionChecker;
import async.CoroutineBuilders;

import kotlin.ResultKt;

public final class SSGamePermission {
    public static final SSGamePermission INSTANCE = new SSGamePermission();
    /**
     * A weak reference, so this static field does not keep the delegate alive; it starts empty.
     */
    private static WeakReference<SSPermissionActivityResultDelegate> permissionDelegate = new WeakReference<>(null);

    private SSGamePermission() {
    }

    private final CoroutineScope getMainScope() {
        CoroutineScope scope;
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        if (activity == null || (scope = LifecycleOwnerKt.getLifecycleScope(activity)) == null) {
            return null;
        }
        return scope;
    }

    public static final boolean requestPermission$shouldShowRequestPermissionRationale(String permission) {
        // Runtime permissions start at API 23, so older versions never show a rationale. A current
        // activity is expected here.
        if (Build.VERSION.SDK_INT >= 23) {
            Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
            NullChecks.checkNotNull(activity);
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return false;
    }

    public static final void requestPermission(int requestCode, int permissionType, String customPermission, boolean checkOnly) {
        NullChecks.checkNotNullParameter(customPermission, "customPermission");
        // Type 0 uses customPermission as given, type 1 uses the camera, types 2 and 3 use storage
        // writes, and any other type throws. For example, type 2 ignores customPermission and
        // checks WRITE_EXTERNAL_STORAGE.
        if (permissionType == 1) {
            customPermission = "android.permission.CAMERA";
        } else if (permissionType == 3 || permissionType == 2) {
            customPermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        } else if (permissionType != 0) {
            throw new IllegalStateException("Unknown RequestPermissionType");
        }
        // A BooleanRef, so PermissionRequest and PermissionResultTask share this one mutable flag.
        Ref.BooleanRef choiceFlag = new Ref.BooleanRef();
        PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
        choiceFlag.element = PermissionChecker.isPermissionGranted(customPermission);
        // Above API 28 the storage permission counts as granted when the manifest does not request it
        if (Build.VERSION.SDK_INT > 28 && permissionType == 3 && !choiceFlag.element) {
            Object requestedPermissions;
            try {
                // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions. A null
                // list and any failure both become an empty array, and that counts as granted
                // below.
                requestedPermissions = AppContextHolder.getSharedApplication().getPackageManager().getPackageInfo(AppContextHolder.getSharedApplication().getPackageName(), 4096).requestedPermissions;
                if (requestedPermissions == null) {
                    requestedPermissions = new String[0];
                }
            } catch (Throwable th) {
                requestedPermissions = ResultKt.createFailure(th);
            }
            String[] permissions = (String[]) (requestedPermissions instanceof Result.Failure ? new String[0] : requestedPermissions);
            // Only type 3 gets this exemption. For example, on API 30 with type 3, storage not
            // granted and not in the manifest, the flag becomes true and no prompt is shown.
            if (!ArraysKt.contains(permissions, customPermission)) {
                choiceFlag.element = true;
            }
        }
        // The user is asked only when the permission is missing and checkOnly is false. If the
        // activity has no scope in that case, nothing is launched and no result is enqueued.
        if (!choiceFlag.element && !checkOnly) {
            CoroutineScope mainScope = INSTANCE.getMainScope();
            if (mainScope != null) {
                CoroutineBuilders.launch(mainScope, null, new PermissionRequest(customPermission, choiceFlag, requestCode, null), 3);
            }
        } else {
            SharedGLQueue.INSTANCE.enqueue(new PermissionResultTask(requestCode, choiceFlag, true));
        }
    }

    /**
     * The suffixed name gives this setter and the getter below library-internal visibility.
     */
    public final void setPermissionDelegate$ssgamelib_release(WeakReference<SSPermissionActivityResultDelegate> permissionDelegate) {
        NullChecks.checkNotNullParameter(permissionDelegate, "<set-?>");
        SSGamePermission.permissionDelegate = permissionDelegate;
    }

    public final WeakReference<SSPermissionActivityResultDelegate> getPermissionDelegate$ssgamelib_release() {
        return permissionDelegate;
    }

    public final native void nativeRequestPermissionResult(int requestCode, boolean granted, boolean shouldShowRationale);
}
