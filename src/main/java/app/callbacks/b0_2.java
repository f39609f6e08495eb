package app.callbacks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class b0_2 extends ContinuationImpl {

    public Object A;
    public Object B;
    public Object C;
    public kotlin.jvm.internal.Ref.ObjectRef D;
    public SingleProcessDataStore E;
    public Object F;
    public int H;
    public final ReadAndInitApi G;

    public b0_2(final ReadAndInitApi owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.G = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.F = result;
        // Only the sign bit of H is added; then ReadAndInitApi.a runs again with a null first argument.
        this.H |= Integer.MIN_VALUE;
        return this.G.a(null, this);
    }
}
