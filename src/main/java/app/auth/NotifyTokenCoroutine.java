/*
 * Delivers a TokenResult to a PidConfigHolder inside a coroutine, and does nothing when the holder
 * is null.
 */
package app.auth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotifyTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The receiver of the result; it may be null, in which case the result is dropped.
     */
    public final PidConfigHolder callback;
    public final TokenResult tokenResult;

    public NotifyTokenCoroutine(PidConfigHolder callback, TokenResult tokenResult, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.tokenResult = tokenResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation creates a new instance with the same holder and result, so one lambda
        // can be started more than once.
        return ((NotifyTokenCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyTokenCoroutine(this.callback, this.tokenResult, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PidConfigHolder pidConfigHolder = this.callback;
        if (pidConfigHolder != null) {
            // Runs on whatever dispatcher the launching scope uses; this class does no thread
            // switching of its own.
            pidConfigHolder.onTokenResult(this.tokenResult);
        }
        return Unit.INSTANCE;
    }
}
