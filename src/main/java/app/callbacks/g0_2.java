package app.callbacks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class g0_2 extends ContinuationImpl {

    public Object A;
    public Object B;
    public Object C;
    public int E;
    public final k0_2 D;

    public g0_2(final k0_2 owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.D = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.C = result;
        // The result goes to C and E gains its sign bit before k0_2.i runs again with this.
        this.E |= Integer.MIN_VALUE;
        return this.D.i(this);
    }
}
