/*
 * Writes one connected or disconnected value into NetworkState.connectedState;
 * NetworkChangeReceiver schedules it through DelayedRunner. invoke builds a fresh instance bound
 * to the given continuation and runs its body at once, returning Unit; the body never suspends, so
 * the value is set before invoke returns.
 */
package kr.co.sysavan.sscore;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NetworkStateUpdate extends SuspendLambda implements Function1<Object, Object> {
    public final boolean $connected;

    public NetworkStateUpdate(boolean z, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$connected = z;
    }

    @Override
    public final Object invoke(Object obj) {
        NetworkStateUpdate update = new NetworkStateUpdate(this.$connected, (kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure is rethrown here, so the state is not updated in that case.
        ResultKt.throwOnFailure(obj);
        NetworkState.connectedState.setValue(this.$connected);
        return kotlin.Unit.INSTANCE;
    }
}
