package app.membership.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// suspend 함수의 상태 머신이 사용하는 continuation 클래스
public final class FlowEmitContinuation extends ContinuationImpl {
    public final PurchaseSyncer coroutineOwner;

    // 해당 continuation 을 이용하는 suspend 함수 내에서만 사용되는 지역 변수
    public Object savedValue;
    public Object savedInput;
    public int labelBits;


    public FlowEmitContinuation(PurchaseSyncer coroutineOwner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.coroutineOwner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed result for fetchProductPage to read.
        savedInput = result;
        labelBits |= 0x80000000;
        // Re-enters with this continuation. The null stands in for the first argument on
        // resumption.
        return coroutineOwner.fetchProductPage(null, this);
    }
}
