/*
 * A DataStoreMessage that carries a two-argument block, a CompletableDeferred, a DataStoreState
 * and the caller's coroutine context. The constructor only stores them in a to d, and all four
 * fields are final.
 */
package app.callbacks;

import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class o_2 extends DataStoreMessage {

    public final Function2<Object, Object, Object> a;
    public final kotlinx.coroutines.CompletableDeferred b;
    public final DataStoreState c;
    @NotNull
    public final kotlin.coroutines.CoroutineContext d;

    public o_2(
        final Function2<Object, Object, Object> block,
        final kotlinx.coroutines.CompletableDeferred jobStorage,
        final DataStoreState state,
        @NotNull final kotlin.coroutines.CoroutineContext callerContext
    ) {
        super();
        this.a = block;
        this.b = jobStorage;
        this.c = state;
        this.d = callerContext;
    }
}
