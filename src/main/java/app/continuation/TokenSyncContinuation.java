/*
 * Holds the resume state of syncToken on the owning BaseProductSync, with a saved flag, token
 * string and untyped source. Resuming stores the result in value, sets the sign bit of label and
 * calls syncToken with this continuation alone.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenSyncContinuation extends ContinuationImpl {
    public int label;
    public final BaseProductSync outer$step;
    public Object value;
    public boolean forcePurchaseRestore;
    public String token;
    public Object source;

    public TokenSyncContinuation(BaseProductSync outerStep, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer$step = outerStep;
    }

    @Override
    public final Object invokeSuspend(Object resultRaw) {
        this.value = resultRaw;
        this.label |= Integer.MIN_VALUE;
        return outer$step.syncToken(this);
    }
}
