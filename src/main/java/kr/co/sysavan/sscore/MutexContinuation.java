/*
 * Holds the suspended state of UdidManager.resolveUdid: the saved Mutex, the step label and the
 * resume value. invokeSuspend stores the value, sets label's top bit and calls resolveUdid again
 * with this object.
 */
package kr.co.sysavan.sscore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MutexContinuation extends ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex L$0;
    public int label;
    public final UdidManager owner;
    public Object result;

    public MutexContinuation(UdidManager udidManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = udidManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveUdid(this);
    }
}
