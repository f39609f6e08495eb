/*
 * Continuation object for a suspend call: invokeSuspend stores the value it is resumed with in
 * result, then calls ParcelWriter.suspendIfNeeded again with null and this continuation.
 */
package patcher.task;

import kotlin.coroutines.Continuation;

import parcel.ParcelWriter;

import continuation.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int resultState;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // mark the state as resumed before re-entering the suspend function
        resultState |= 0x80000000;
        return ParcelWriter.suspendIfNeeded(null, this);
    }
}
