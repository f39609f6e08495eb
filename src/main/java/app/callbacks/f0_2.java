package app.callbacks;

import java.io.FileInputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class f0_2 extends ContinuationImpl {

    public SingleProcessDataStore A;
    public FileInputStream B;
    public Object C;
    public int E;
    public final SingleProcessDataStore D;

    public f0_2(final SingleProcessDataStore owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.D = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.C = result;
        // Sets the sign bit on E and keeps its lower bits; SingleProcessDataStore.h is then called again with this
        // object.
        this.E |= Integer.MIN_VALUE;
        return this.D.h(this);
    }
}
