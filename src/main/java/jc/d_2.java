package jc;

import fc.e0_2;
import fc.i0_2;
import fc.j0_2;
import fc.k0_2;

import java.io.InterruptedIOException;
import java.net.ProtocolException;

import lc.d0_2;

import qc.s_2;

/**
 * Codec used by c_2 in this order: e writes headers, b opens the body sink, d flushes, c finishes
 * the request, f reads headers, and a opens the response body.
 */
public interface d_2 {
    void cancel();

    s_2 b(e0_2 request, long length);

    void d() throws InterruptedIOException;

    void c() throws InterruptedIOException;

    k0_2 a(j0_2 response);

    /**
     * True when reading the interim reply to 100-continue. c_2 treats a null result as a signal to
     * send the body.
     */
    i0_2 f(boolean expectContinue) throws ProtocolException, d0_2;

    void e(e0_2 request) throws lc.a_2;
}
