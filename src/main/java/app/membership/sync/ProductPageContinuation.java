package app.membership.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kr.co.sysavan.pinkfongid.membership.data.ProductPage;

// suspend 함수의 상태 머신이 사용하는 continuation 클래스
public final class ProductPageContinuation extends ContinuationImpl {
    public final PurchaseSyncer coroutineOwner;
    public Object savedInput;
    public int labelBits;
    // 해당 continuation 을 이용하는 suspend 함수 내에서만 사용되는 지역 변수
    public ProductPage productPage;


    public ProductPageContinuation(PurchaseSyncer coroutineOwner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.coroutineOwner = coroutineOwner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed result for syncProductDetails to read.
        savedInput = result;
        // Setting the sign bit marks this call as a resumption rather than a fresh call.
        labelBits |= 0x80000000;
        return coroutineOwner.syncProductDetails(null, this);
    }
}
