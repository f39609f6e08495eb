/*
 * Wraps another s_2 and forwards every call to it unchanged: close goes through a, flush goes
 * through g, and d and m go straight to the delegate. toString goes through p, which prints the
 * simple class name around the delegate's text, for example b_2(X).
 */
package jc;

import java.io.InterruptedIOException;

import qc.s_2;
import qc.v_2;

public final class b_2 implements s_2 {
    public final s_2 A;

    public b_2(s_2 delegate) {
        // A null delegate is rejected at construction, so each forwarded call always has a target.
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.A = delegate;
    }

    public final void a() {
        this.A.close();
    }

    @Override
    public final void close() {
        a();
    }

    @Override
    public final v_2 d() {
        return this.A.d();
    }

    @Override
    public final void flush() throws InterruptedIOException {
        g();
    }

    public final void g() throws InterruptedIOException {
        this.A.flush();
    }

    @Override
    public final void m(qc.e_2 source, long byteCount) {
        this.A.m(source, byteCount);
    }

    public final String p() {
        return getClass().getSimpleName() + "(" + this.A.toString() + ")";
    }

    @Override
    public final String toString() {
        return p();
    }
}
