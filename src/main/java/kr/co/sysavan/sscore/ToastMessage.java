/*
 * Shows a short toast of the given message with the shared Application context, as a coroutine
 * body that takes a scope and a continuation. invoke makes a fresh copy through create and runs
 * its body at once; the body never suspends.
 */
package kr.co.sysavan.sscore;

import android.widget.Toast;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ToastMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $message;

    public ToastMessage(String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToastMessage) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ToastMessage(this.$message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Toast.makeText needs a thread with a Looper, so this must be launched on a dispatcher
        // backed by one, such as the main thread.
        Toast.makeText(AppContextHolder.getSharedApplication(), this.$message, Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
