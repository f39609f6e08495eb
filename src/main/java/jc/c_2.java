/*
 * Performs one request and response exchange as a chain step, using the d_2 held in chain.c and
 * the request in chain.f. It writes the request headers and writes a body when the method permits
 * one and the request has one. It then calls c, reads response headers into a builder, and
 * attaches the body from the codec's a. Finally it applies the connection-close and status checks.
 */
package jc;

import okhttp3.Request;
import okhttp3.Response;
import fc.u_2;

import java.net.ProtocolException;
import java.util.logging.Logger;
import okhttp3.internal.http.HttpMethod;

import qc.m_2;
import qc.n_2;


public final class c_2 implements u_2 {
    public final boolean a;

    public c_2(boolean z) {
        this.a = z;
    }

    @Override
    public final Response a(g_2 chain) {
        Response.Builder readResponseHeaders;
        try {
            // This time is captured before anything is written, so sentRequestAtMillis also covers
            // the header write.
            long currentTimeMillis = System.currentTimeMillis();
            d_2 httpCodec = chain.c;
            Request request = chain.f;
            httpCodec.e(request);
            boolean hasBody = HttpMethod.permitsRequestBody(request.method());
            ic.d_2 streamAllocation = chain.b;
            Response response = null;
            if (!hasBody || request.body() == null) {
                readResponseHeaders = null;
            } else {
                // With Expect: 100-continue, d is called and f(true) is asked for a builder before
                // any body is sent. A non-null builder means the body is not written.
                if ("100-continue".equalsIgnoreCase(request.header("Expect"))) {
                    httpCodec.d();
                    readResponseHeaders = httpCodec.f(true);
                } else {
                    readResponseHeaders = null;
                }
                if (readResponseHeaders == null) {
                    long contentLength = request.body().contentLength();
                    // The codec's sink for this content length is wrapped in b_2 and n_2. The body
                    // writes into n_2's a, and n_2 is closed right after writing.
                    b_2 forwardingSink = new b_2(httpCodec.b(request, contentLength));
                    Logger logger = m_2.a;
                    n_2 realBufferedSink2 = new n_2(forwardingSink);
                    request.body().writeTo(realBufferedSink2.a);
                    realBufferedSink2.close();
                } else if (chain.d.h == null) {
                    streamAllocation.f();
                }
            }
            httpCodec.c();
            // When no builder came from the 100-continue step, headers are read now with f(false).
            if (readResponseHeaders == null) {
                readResponseHeaders = httpCodec.f(false);
            }
            readResponseHeaders.request(request);
            readResponseHeaders.handshake(streamAllocation.b().f);
            readResponseHeaders.sentRequestAtMillis(currentTimeMillis);
            readResponseHeaders.receivedResponseAtMillis(System.currentTimeMillis());
            Response response2 = readResponseHeaders.build();
            int i2 = response2.code();
            // A 100 status is an interim response. One more builder is read with f(false) and
            // given the same request, handshake and send time, and it replaces the first response.
            if (i2 == 100) {
                Response.Builder readResponseHeaders2 = httpCodec.f(false);
                readResponseHeaders2.request(request);
                readResponseHeaders2.handshake(streamAllocation.b().f);
                readResponseHeaders2.sentRequestAtMillis(currentTimeMillis);
                readResponseHeaders2.receivedResponseAtMillis(System.currentTimeMillis());
                response2 = readResponseHeaders2.build();
                i2 = response2.code();
            }
            // With flag a set, a 101 response gets gc.b_2.c as its body instead of the body from
            // the codec's a.
            if (this.a && i2 == 101) {
                Response.Builder builder = response2.newBuilder();
                builder.body(gc.b_2.c);
                response = builder.build();
            } else {
                Response.Builder builder2 = response2.newBuilder();
                builder2.body(httpCodec.a(response2));
                response = builder2.build();
            }
            // Connection: close on either the request or the response leads to streamAllocation.f.
            if ("close".equalsIgnoreCase(response.request().header("Connection")) || "close".equalsIgnoreCase(response.header("Connection"))) {
                streamAllocation.f();
            }
            // A 204 or 205 response may not carry a positive length. For example, a 204 with
            // Content-Length 12 throws "HTTP 204 had non-zero Content-Length: 12", while an
            // unknown length of -1 passes.
            if ((i2 == 204 || i2 == 205) && response.body().contentLength() > 0) {
                StringBuilder sb = new StringBuilder("HTTP ");
                sb.append(i2);
                sb.append(" had non-zero Content-Length: ");
                sb.append(response.body().contentLength());
                throw new ProtocolException(sb.toString());
            }
            return response;
        } catch (Throwable th) {
            // rethrow throws the caught Throwable unchanged, including checked exceptions, so the
            // return null is never reached.
            rethrow(th);
            return null;
        }
    }

    /**
     * The unchecked cast to T lets the compiler accept throwing any Throwable from a method with
     * no throws clause.
     */
    private static <T extends Throwable> void rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
