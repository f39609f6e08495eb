/*
 * Holds the resume state for BaseProductSync.loadSection, with one saved section. Unlike the other
 * section continuations, it keeps the incoming result in result. It then sets the sign bit of
 * label and re-enters loadSection with itself.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSectionContinuation extends ContinuationImpl {
    public int label;
    public final BaseProductSync outer$step;
    public Object result;
    public BaseProductSync section;

    public LoadSectionContinuation(BaseProductSync outerStep, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer$step = outerStep;
    }

    @Override
    public final Object invokeSuspend(Object resultRaw) {
        this.result = resultRaw;
        this.label |= Integer.MIN_VALUE;
        return BaseProductSync.loadSection(outer$step, this);
    }
}
