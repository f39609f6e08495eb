package ic;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Address;
import okhttp3.Route;

/** OkHttp 3's RealConnection: isEligible (g), http2Connection (h), allocations (n). */
public abstract class a_2 {
    public Object h;
    public final List<Reference<d_2>> n = new ArrayList<>();

    public abstract boolean g(Address address, Route route);

    /** handshake. */
    public okhttp3.Handshake f;
}
