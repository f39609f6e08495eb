/*
 * Holds a suspended call to the static y5.l_2.w. It keeps a Serializable and an Iterator across
 * the suspension. On resume it saves the result in C, sets E's sign bit and calls w again.
 */
package app.callbacks;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class e_2 extends ContinuationImpl {

    public Serializable A;
    public Iterator B;
    public Object C;
    public int E;
    public final y5.l_2 D;

    public e_2(final y5.l_2 owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.D = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.C = result;
        this.E |= Integer.MIN_VALUE;
        return y5.l_2.w(this.D, null, null, this);
    }
}
