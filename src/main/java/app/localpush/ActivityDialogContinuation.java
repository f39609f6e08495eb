package app.localpush;

import android.app.Activity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// suspend 함수의 상태 머신이 사용하는 continuation 클래스
public final class ActivityDialogContinuation extends ContinuationImpl {
    public final PushNotificationHelper coroutineOwner;
    public Object savedInput;
    public int labelBits;
    // 해당 continuation 을 이용하는 suspend 함수 내에서만 사용되는 지역 변수
    public PushNotificationHelper owner;
    public Activity activity;
    public boolean savedFlag;

    public ActivityDialogContinuation(PushNotificationHelper coroutineOwner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.coroutineOwner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed result for showAdAgreementDialog to read.
        savedInput = result;
        labelBits |= 0x80000000; // Integer.MIN_VALUE (kotlin 에서 Int.MIN_VALUE)
        // Re-enters with this continuation. The null stands in for the first argument on
        // resumption.
        return coroutineOwner.showAdAgreementDialog(null, this);
    }
}
