package app.callbacks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class d0_2 extends ContinuationImpl {

    public SingleProcessDataStore A;
    public Object B;
    public int D;
    public final SingleProcessDataStore C;

    public d0_2(final SingleProcessDataStore owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.C = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.B = result;
        // Stores the result in B, sets D's sign bit and re-enters SingleProcessDataStore.f with this.
        this.D |= Integer.MIN_VALUE;
        return this.C.f(this);
    }
}
