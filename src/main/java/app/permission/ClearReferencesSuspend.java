package app.permission;

import core.NoResult;

import coroutine.Resumable;

import coroutinemarker.SuspendMarker;

import coroutinetask.SuspendTask;

import function.Callback2;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.a0_2;

import result.ResultChecks;

/**
 * Suspend task whose only effect is clearing the weak activity reference.
 */
public final class ClearReferencesSuspend extends SuspendTask implements Callback2 {
    public final WeakReference activityRef;

    public ClearReferencesSuspend(WeakReference reference, Resumable continuation) {
        super(2, continuation);
        this.activityRef = reference;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        a0_2 a0Var = (a0_2) o;
        Resumable continuation = (Resumable) o2;
        // Each invoke builds a fresh task for the given continuation and runs its body at once.
        ClearReferencesSuspend task = (ClearReferencesSuspend) create(a0Var, continuation);
        NoResult result = NoResult.INSTANCE;
        task.invokeSuspend(result);
        return result;
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new ClearReferencesSuspend(activityRef, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object element = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the reference is cleared.
        ResultChecks.throwOnFailure($result);
        activityRef.clear();
        return NoResult.INSTANCE;
    }
}
