/*
 * Declares the steps c_2 drives on one exchange, in this order: e with the request, then d,
 * f(true) and b when a body is involved, then c, f(false), and a for the response body.
 */
package jc;

import java.io.InterruptedIOException;
import java.net.ProtocolException;

import lc.d0_2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import qc.s_2;

public interface d_2 {
    void cancel();

    s_2 b(Request request, long length);

    void d() throws InterruptedIOException;

    void c() throws InterruptedIOException;

    ResponseBody a(Response response);

    Response.Builder f(boolean expectContinue) throws ProtocolException, d0_2;

    void e(Request request) throws lc.a_2;
}
