/*
 * Keeps the resume state of the syncReceipts suspend call on its owning BaseProductSync, with a
 * saved section and token. Resuming stores the result in value, sets the sign bit of label and
 * calls syncReceipts(null, this) on the owner.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiptSyncContinuation extends ContinuationImpl {
    public int label;
    public final BaseProductSync outer$step;
    public Object value;
    public BaseProductSync section;
    public String token;

    public ReceiptSyncContinuation(BaseProductSync outerStep, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer$step = outerStep;
    }

    @Override
    public final Object invokeSuspend(Object resultRaw) {
        this.value = resultRaw;
        this.label |= Integer.MIN_VALUE;
        return outer$step.syncReceipts(null, this);
    }
}
