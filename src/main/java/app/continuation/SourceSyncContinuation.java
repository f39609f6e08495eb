/*
 * Saves the suspended state of syncSource on the owning BaseProductSync: the resume label, a
 * forcePurchaseRestore flag, an IAPReceipts value and the source object. invokeSuspend puts the
 * resumed result in value, sets the sign bit of label and re-enters syncSource on the owner with
 * null as the first argument and this continuation as the second.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kr.co.sysavan.pinkfongid.membership.data.IAPReceipts;

// ==========================================
// Coroutine Continuations
// ==========================================

public final class SourceSyncContinuation extends ContinuationImpl {
    public int label;
    public final BaseProductSync outer$step;
    public Object value;
    public boolean forcePurchaseRestore;
    public IAPReceipts receipts;
    public BaseProductSync source;

    public SourceSyncContinuation(BaseProductSync outerStep, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer$step = outerStep;
    }

    @Override
    public final Object invokeSuspend(Object resultRaw) {
        this.value = resultRaw;
        this.label |= Integer.MIN_VALUE;
        return outer$step.syncSource(null, this);
    }
}
