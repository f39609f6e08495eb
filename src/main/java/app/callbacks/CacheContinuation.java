/*
 * Holds the suspended state of DiskCache.handleUpdate: when resumed, invokeSuspend saves the
 * incoming value in result, sets the top bit of label, and re-enters handleUpdate with a null
 * argument and this continuation.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import continuation.BaseContinuation;
import kotlinx.coroutines.CompletableDeferred;

public final class CacheContinuation extends BaseContinuation {
    public DiskCache job;
    public Object owner;
    public CompletableDeferred deferred;
    public final DiskCache cache;
    public Object result;
    public int label;

    public CacheContinuation(DiskCache diskCache, Continuation continuation) {
        super(continuation);
        this.cache = diskCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DiskCache.handleUpdate(this.cache, null, this);
    }
}
