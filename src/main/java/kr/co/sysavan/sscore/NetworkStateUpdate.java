package kr.co.sysavan.sscore;

public final class NetworkStateUpdate extends w9.f_2 implements ba.l_2 {
    public final boolean $connected;

    public NetworkStateUpdate(boolean z, u9.d_2 continuation) {
        super(1, continuation);
        this.$connected = z;
    }

    @Override
    public final Object b(Object obj) {
        NetworkStateUpdate update = new NetworkStateUpdate(this.$connected, (u9.d_2) obj);
        s9.k_2 unit = s9.k_2.a;
        update.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        v9.a_2 suspended = v9.a_2.COROUTINE_SUSPENDED;
        w7.b_2.q(obj);
        NetworkState.connectedState.e(this.$connected);
        return s9.k_2.a;
    }
}
