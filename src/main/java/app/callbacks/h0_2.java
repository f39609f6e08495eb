/*
 * Holds a suspended SingleProcessDataStore.j call. A to C carry values across the suspension.
 * invokeSuspend puts the resumed result in D and sets F's sign bit before calling j again.
 */
package app.callbacks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class h0_2 extends ContinuationImpl {

    public SingleProcessDataStore A;
    public Object B;
    public Object C;
    public Object D;
    public int F;
    public final SingleProcessDataStore E;

    public h0_2(final SingleProcessDataStore owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.E = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.D = result;
        this.F |= Integer.MIN_VALUE;
        // SingleProcessDataStore.j is re-entered with this first and null for both later arguments.
        return this.E.j(this, null, null);
    }
}
