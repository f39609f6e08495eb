/*
 * Holds the suspended state of a call to BaseProductSync.finishSection: the resume label, the
 * owning sync object and slots for a flag, a section and a value kept across a suspension.
 * Resuming stores the incoming result in value, sets the sign bit of label and re-enters
 * finishSection with this object.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FinishSectionContinuation extends ContinuationImpl {
    public int label;
    public final BaseProductSync outer$step;
    public Object result;
    public boolean forcePurchaseRestore;
    public BaseProductSync section;
    public Object value;

    public FinishSectionContinuation(BaseProductSync outerStep, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer$step = outerStep;
    }

    @Override
    public final Object invokeSuspend(Object resultRaw) {
        this.value = resultRaw;
        this.label |= Integer.MIN_VALUE;
        return BaseProductSync.finishSection(outer$step, this);
    }
}
