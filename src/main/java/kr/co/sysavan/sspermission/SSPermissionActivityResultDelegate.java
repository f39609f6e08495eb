package kr.co.sysavan.sspermission;

import androidx.activity.result.ActivityResultCaller;
import androidx.lifecycle.f_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Lifecycle observer where only c does work; every other callback is an empty override.
 */
public final class SSPermissionActivityResultDelegate implements f_2 {
    public final PermissionRequester.ByActivityResultLauncher permissionRequester;

    public SSPermissionActivityResultDelegate(ActivityResultCaller caller) {
        this.permissionRequester = new PermissionRequester.ByActivityResultLauncher(caller);
    }

    @Override
    public final void c(LifecycleOwner owner) {
        LifecycleOwnerKt.getLifecycleScope(owner);
        this.permissionRequester.c(owner);
    }

    @Override
    public final void e(LifecycleOwner owner) {}

    @Override
    public final void a(LifecycleOwner owner) {}

    @Override
    public final void f(LifecycleOwner owner) {}

    @Override
    public final void g(LifecycleOwner owner) {}

    @Override
    public final void b(LifecycleOwner owner) {}
}
