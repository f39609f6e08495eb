/*
 * Lifecycle observer that owns a permission requester built from an ActivityResultCaller and hands
 * the owner to it when the owner is created; every other lifecycle callback is empty.
 */
package kr.co.sysavan.sspermission;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SSPermissionActivityResultDelegate implements DefaultLifecycleObserver {
    public final PermissionRequester.ByActivityResultLauncher permissionRequester;

    /**
     * The caller is kept only inside the requester, and this delegate has to be added as an
     * observer of the owner's lifecycle for onCreate to reach it.
     */
    public SSPermissionActivityResultDelegate(ActivityResultCaller caller) {
        this.permissionRequester = new PermissionRequester.ByActivityResultLauncher(caller);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        LifecycleOwnerKt.getLifecycleScope(owner);
        this.permissionRequester.c(owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {}

    @Override
    public final void onResume(LifecycleOwner owner) {}

    @Override
    public final void onStart(LifecycleOwner owner) {}

    @Override
    public final void onStop(LifecycleOwner owner) {}

    @Override
    public final void onPause(LifecycleOwner owner) {}
}
