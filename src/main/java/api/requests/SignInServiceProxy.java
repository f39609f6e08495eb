/*
 * Client-side proxy that passes the binder and the sign-in service interface descriptor to
 * ProxyBase.
 */
package api.requests;

import android.os.IBinder;

import binder.ProxyBase;

public final class SignInServiceProxy extends ProxyBase {

    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService", 0);
    }

}
