package app.localpush;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

// suspend 함수의 상태 머신이 사용하는 continuation 클래스
public final class PushSyncContinuation extends ContinuationImpl {
    public final LocalPushSender owner;
    public Object savedInput;
    public int labelBits;

    // 해당 suspend 함수 내에서만 이용되는 지역 변수
    public ArrayList items;
    public String pushToken;
    public String topicName;
    public Ref.BooleanRef resultHolder;

    public PushSyncContinuation(LocalPushSender owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed result for sync to read.
        savedInput = result;
        labelBits |= 0x80000000; // Integer.MIN_VALUE (kotlin 에서 Int.MIN_VALUE)
        // The String cast only selects which sync overload receives the null first argument.
        return owner.sync((String) null, this);
    }

}
