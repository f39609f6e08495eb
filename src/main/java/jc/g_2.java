package jc;

import okhttp3.Request;

/**
 * OkHttp 3's RealInterceptorChain under its decompiled name: stream allocation (b), codec (c),
 * connection (d) and request (f).
 */
public final class g_2 {
    public final ic.d_2 b;
    public final d_2 c;
    public final ic.a_2 d;
    public final Request f;

    public g_2(ic.d_2 streamAllocation, d_2 httpCodec, ic.a_2 connection, Request request) {
        this.b = streamAllocation;
        this.c = httpCodec;
        this.d = connection;
        this.f = request;
    }
}
