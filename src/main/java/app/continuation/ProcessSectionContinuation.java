/*
 * Carries the resume state for BaseProductSync.processSection, including a saved
 * forcePurchaseRestore flag and section. On resume it stores the incoming result in value, sets
 * the sign bit of label and calls processSection with null as its middle argument and this object.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessSectionContinuation extends ContinuationImpl {
    public int label;
    public final BaseProductSync outer$step;
    public Object result;
    public boolean forcePurchaseRestore;
    public BaseProductSync section;
    public Object value;

    public ProcessSectionContinuation(BaseProductSync outerStep, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer$step = outerStep;
    }

    @Override
    public final Object invokeSuspend(Object resultRaw) {
        this.value = resultRaw;
        this.label |= Integer.MIN_VALUE;
        return BaseProductSync.processSection(outer$step, null, this);
    }
}
