package app.localpush;

import common.CommonUtils;
import core.NoResult;
import kotlin.coroutines.Continuation;
import coroutinebase.ContinuationImpl;
import coroutinestate.SuspendMarkers;
import functions.Callback2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultChecks;
import runtime.ChoiceFlag;
import runtime.RegisterRequest;

/**
 * Coroutine body that launches a QueryCollectJob in the scope it is started with. The five
 * captured values are passed through unchanged.
 */
public final class RegisterEndpointLauncher extends ContinuationImpl implements Callback2 {
    public final String key;
    public final RegisterRequest request;
    public final int attempt;
    public final ChoiceFlag response;
    public final String label;
    public Object scope;

    public RegisterEndpointLauncher(String key, RegisterRequest request, int attempt, ChoiceFlag response, String label, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.request = request;
        this.attempt = attempt;
        this.response = response;
        this.label = label;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RegisterEndpointLauncher) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(NoResult.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        // Each start gets a fresh instance, so the scope stored below is never shared between
        // runs.
        RegisterEndpointLauncher registrationRequestSender = new RegisterEndpointLauncher(this.key, this.request, this.attempt, this.response, this.label, continuation);
        registrationRequestSender.scope = p1;
        return registrationRequestSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final SuspendMarkers suspended = SuspendMarkers.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any job is launched.
        ResultChecks.throwOnFailure(obj);
        return CommonUtils.launch((CoroutineScope) this.scope, null, new QueryCollectJob(this.key, this.request, this.attempt, this.response, this.label, null), 3);
    }
}
