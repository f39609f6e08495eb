package app.localpush;

import app.permission.PermissionParam;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// suspend 함수의 상태 머신이 사용하는 continuation 클래스
public final class PushPopupImageContinuation extends ContinuationImpl {
    // suspend 함수를 가진 객체
    public final PushNotificationHelper coroutineOwner;
    public Object savedInput;
    public int labelBits;

    // 해당 continuation 을 이용하는 suspend 함수 내에서만 사용되는 지역 변수
    public PushNotificationHelper owner;
    public PermissionParam popup;


    public PushPopupImageContinuation(PushNotificationHelper coroutineOwner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.coroutineOwner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed result for checkPostNotificationPermission to read.
        savedInput = result;
        labelBits |= 0x80000000; // Integer.MIN_VALUE (kotlin 에서 Int.MIN_VALUE)
        // Re-enters with this continuation. The null and 0 arguments stand in for the originals on
        // resumption.
        return coroutineOwner.checkPostNotificationPermission(null, null, 0, this);
    }

}
