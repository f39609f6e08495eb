/*
 * Finishes a broadcast's PendingResult inside a coroutine and turns any failure of finish() into a
 * logged error instead of an exception. invoke builds a fresh task through create, which copies
 * the same PendingResult, and runs it at once with Unit as the resume value.
 */
package app.localpush;

import android.content.BroadcastReceiver;

import kr.co.sysavan.sspush.SSLocalPush;

import app.push.PushManager;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// 브로드캐스트의 PendingResult 를 코루틴에서 마무리하는 suspend 람다
public final class PendingResultFinishTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BroadcastReceiver.PendingResult pendingResult;
    public PendingResultFinishTask(BroadcastReceiver.PendingResult pendingResult, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.pendingResult = pendingResult;
    }

    @Override
    public final Object invoke(Object $this$launch, Object continuation) {
        return ((PendingResultFinishTask) create((kotlinx.coroutines.CoroutineScope) $this$launch, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;

        PendingResultFinishTask task = new PendingResultFinishTask(pendingResult, continuation);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        // If the coroutine was resumed with a failure, it is rethrown here before finish() is
        // reached.
        ResultKt.throwOnFailure(result);
        BroadcastReceiver.PendingResult pending = pendingResult;
        Object runCatching;
        // Works like runCatching: success stores Unit, and any Throwable is stored as a Result
        // failure.
        try {
            pending.finish();
            runCatching = unit;
        } catch (Throwable th) {
            runCatching = ResultKt.createFailure(th);
        }
        Throwable error = exceptionOrNull(runCatching);
        if (!(error == null)) {
            Lazy lazy = SSLocalPush.primaryPushHolder;
            // The error is only logged, so the coroutine still completes normally with Unit.
            PushManager.getLogger().error("???", error);
        }
        return unit;
    }

    /** kotlin.Result's exceptionOrNull of a result value. */
    private static Throwable exceptionOrNull(Object result) {
        // Any value that is not a Result.Failure, including Unit, counts as success.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
