package binder;

import android.os.IBinder;
import android.os.IInterface;

/** Play services' base of binder proxies: the remote binder and the interface descriptor its calls are tagged with. */
public class ProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public ProxyBase(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
