package app.callbacks;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class a0_2 extends ContinuationImpl {

    public SingleProcessDataStore A;
    public Object B;
    public Serializable C;
    public Object D;
    public ReadAndInitApi E;
    public Iterator F;
    public Object G;
    public int I;
    public final SingleProcessDataStore H;

    public a0_2(final SingleProcessDataStore owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.H = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.G = result;
        this.I |= Integer.MIN_VALUE;
        return this.H.e(this);
    }
}
