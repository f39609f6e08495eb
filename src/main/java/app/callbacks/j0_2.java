package app.callbacks;

import java.io.File;
import java.io.FileOutputStream;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class j0_2 extends ContinuationImpl {

    public SingleProcessDataStore A;
    public File B;
    public FileOutputStream C;
    public FileOutputStream D;
    public Object E;
    public int G;
    public final SingleProcessDataStore F;

    public j0_2(final SingleProcessDataStore owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.F = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.E = result;
        // Sets G's sign bit without touching its low bits, then calls SingleProcessDataStore.k with null and this
        // object.
        this.G |= Integer.MIN_VALUE;
        return this.F.k(null, this);
    }
}
