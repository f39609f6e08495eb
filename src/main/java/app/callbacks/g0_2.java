package app.callbacks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class g0_2 extends ContinuationImpl {

    public Object A;
    public Object B;
    public Object C;
    public int E;
    public final SingleProcessDataStore D;

    public g0_2(final SingleProcessDataStore owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.D = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.C = result;
        // The result goes to C and E gains its sign bit before SingleProcessDataStore.i runs again with this.
        this.E |= Integer.MIN_VALUE;
        return this.D.i(this);
    }
}
