/*
 * Holds the suspended state of StateCollector.emit: when resumed, invokeSuspend saves the value in
 * result, sets the top bit of label, and re-enters emit with a null value and this continuation.
 */
package app.callbacks;

import kotlin.coroutines.Continuation;
import continuation.BaseContinuation;

public final class RetryContinuation extends BaseContinuation {
    public Object result;
    public final StateCollector collector;
    public int label;

    public RetryContinuation(StateCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
