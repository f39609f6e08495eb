package kr.co.sysavan.sscore;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The default-network callback NetworkState registers ("networkConnectedChecker"): a network
 * with the required capabilities is connected at once; a lost one is reported after a second.
 */
public final class NetworkConnectedChecker extends ConnectivityManager.NetworkCallback {
    @Override
    public void onAvailable(Network network) {
        NetworkCapabilities capabilities = NetworkState.connectivityManager().getNetworkCapabilities(network);
        if (capabilities != null) {
            onCapabilitiesChanged(network, capabilities);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        boolean connected = NetworkState.hasRequiredCapabilities(capabilities);
        DelayedRunner.schedule(NetworkState.scope, connected ? 0L : 1000L, new NetworkStateUpdate(connected, null));
    }

    @Override
    public void onLost(Network network) {
        DelayedRunner.schedule(NetworkState.scope, 1000L, new NetworkStateUpdate(false, null));
    }
}
