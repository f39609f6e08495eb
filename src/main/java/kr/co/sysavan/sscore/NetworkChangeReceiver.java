/*
 * Reacts to connectivity broadcasts by checking the active network and scheduling a
 * NetworkStateUpdate on NetworkState's IO-backed runner, which writes the result into the shared
 * connected flow. The lifecycle observer registers this receiver only when the default network
 * callback is unavailable.
 */
package kr.co.sysavan.sscore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        RunOnceGuard lock = NetworkState.lock;
        TaggedLogger.verbose(NetworkState.logger(), "NetworkBroadcaseReceiver onReceive");
        boolean isActiveNetworkConnected = NetworkState.isActiveNetworkConnected();
        // A lost connection is reported after a one second delay
        DelayedRunner.schedule(NetworkState.scope, isActiveNetworkConnected ? 0L : 1000L, new NetworkStateUpdate(isActiveNetworkConnected, null));
    }
}
