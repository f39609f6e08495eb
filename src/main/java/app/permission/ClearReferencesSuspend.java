/*
 * Coroutine body that clears a weak reference when it runs, so the referenced object can no longer
 * be reached through it.
 */
package app.permission;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearReferencesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeakReference activityRef;

    public ClearReferencesSuspend(WeakReference reference, Continuation continuation) {
        super(2, continuation);
        this.activityRef = reference;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        CoroutineScope a0Var = (CoroutineScope) o;
        Continuation continuation = (Continuation) o2;
        // Builds a fresh instance for each call and runs it at once with Unit as its input.
        ClearReferencesSuspend task = (ClearReferencesSuspend) create(a0Var, continuation);
        Unit result = Unit.INSTANCE;
        task.invokeSuspend(result);
        // Returns Unit directly, because the body never suspends.
        return result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearReferencesSuspend(activityRef, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object element = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before the reference is touched.
        ResultKt.throwOnFailure($result);
        activityRef.clear();
        return Unit.INSTANCE;
    }
}
