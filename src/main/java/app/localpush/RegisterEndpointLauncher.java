/*
 * Coroutine body that, when run in a scope, launches one QueryCollectJob there with the captured
 * key, attempt and label plus the shared request counter and response flag. It returns the
 * launched job without waiting for it. invoke builds a fresh copy bound to the given scope through
 * create and runs that copy at once, so each invocation has its own scope field.
 */
package app.localpush;

import async.CoroutineBuilders;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class RegisterEndpointLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    /**
     * IntRef and BooleanRef are mutable boxes passed on by reference, so the launched job and the
     * creator of this lambda share the same counter and flag.
     */
    public final Ref.IntRef request;
    public final int attempt;
    public final Ref.BooleanRef response;
    public final String label;
    public Object scope;

    public RegisterEndpointLauncher(String key, Ref.IntRef request, int attempt, Ref.BooleanRef response, String label, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.request = request;
        this.attempt = attempt;
        this.response = response;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RegisterEndpointLauncher) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        RegisterEndpointLauncher registrationRequestSender = new RegisterEndpointLauncher(this.key, this.request, this.attempt, this.response, this.label, continuation);
        registrationRequestSender.scope = p1;
        return registrationRequestSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure, before anything is launched.
        ResultKt.throwOnFailure(obj);
        return CoroutineBuilders.launch((CoroutineScope) this.scope, null, new QueryCollectJob(this.key, this.request, this.attempt, this.response, this.label), 3);
    }
}
