package kr.co.sysavan.sscore;

import kotlin.jvm.functions.Function1;

public final class NetworkStateUpdate extends w9.f_2 implements Function1<Object, Object> {
    public final boolean $connected;

    public NetworkStateUpdate(boolean z, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$connected = z;
    }

    @Override
    public final Object invoke(Object obj) {
        NetworkStateUpdate update = new NetworkStateUpdate(this.$connected, (kotlin.coroutines.Continuation) obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        update.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w7.b_2.q(obj);
        NetworkState.connectedState.e(this.$connected);
        return kotlin.Unit.INSTANCE;
    }
}
