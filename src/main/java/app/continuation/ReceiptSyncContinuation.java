package app.continuation;

/**
 * Holds the state syncReceipts needs to resume; token and section are kept across suspensions.
 */
public final class ReceiptSyncContinuation extends w9.c_2 {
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
    public final Object l(Object resultRaw) {
        this.value = resultRaw;
        // The sign bit flags a resume; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return outer$step.syncReceipts(null, this);
    }
}
