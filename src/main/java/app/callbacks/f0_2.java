package app.callbacks;

import java.io.FileInputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class f0_2 extends ContinuationImpl {

    public k0_2 A;
    public FileInputStream B;
    public Object C;
    public int E;
    public final k0_2 D;

    public f0_2(final k0_2 owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.D = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.C = result;
        // Sets the sign bit on E and keeps its lower bits; k0_2.h is then called again with this
        // object.
        this.E |= Integer.MIN_VALUE;
        return this.D.h(this);
    }
}
