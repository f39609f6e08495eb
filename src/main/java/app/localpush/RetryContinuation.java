/*
 * Keeps the suspended state of SyncWorker.retry, meaning the session, the index and two saved
 * values. invokeSuspend records the resume result, sets the sign bit of state and calls retry
 * again with null and zero arguments and itself as continuation.
 */
package app.localpush;

import kotlin.coroutines.Continuation;
import coroutinebase.BaseContinuation;

public final class RetryContinuation extends BaseContinuation {
    public int state;
    public Object result;
    public SyncWorker owner;
    public SSPushExtInfo session;
    public int index;
    public Object first;
    public Object second;
    public final SyncWorker outer;

    public RetryContinuation(SyncWorker syncWorker, Continuation continuation) {
        super(continuation);
        this.outer = syncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.retry(null, 0, null, this);
    }
}
