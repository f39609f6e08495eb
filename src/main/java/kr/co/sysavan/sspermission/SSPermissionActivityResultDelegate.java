package kr.co.sysavan.sspermission;

import androidx.activity.result.g_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.e_2;

/**
 * Lifecycle observer where only c does work; every other callback is an empty override.
 */
public final class SSPermissionActivityResultDelegate implements f_2 {
    public final PermissionRequester$ByActivityResultLauncher permissionRequester;

    public SSPermissionActivityResultDelegate(g_2 caller) {
        this.permissionRequester = new PermissionRequester$ByActivityResultLauncher(caller);
    }

    @Override
    public final void c(LifecycleOwner owner) {
        e_2.i(owner);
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
