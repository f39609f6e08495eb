/*
 * Tracks whether the device has a usable network and shares it through connectedFlow, which starts
 * at false. On API 24 and later the value comes from a default network callback that the lifecycle
 * observer registers. Below that level, isConnected asks the ConnectivityManager directly, and a
 * broadcast receiver posts updates through the IO-backed DelayedRunner so that a drop can be
 * reported late. The logger and ConnectivityManager are built lazily on first use.
 */
package kr.co.sysavan.sscore;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkState {
    public static final RunOnceGuard lock = new RunOnceGuard();

    public static NetworkConnectedChecker networkCallback;
    public static final Lazy loggerLazy;
    public static final boolean supportsDefaultCallback;
    public static final Lazy connectivityManagerLazy;
    public static final DelayedRunner scope;
    public static final MutableStateFlow<Object> connectedState;
    public static final StateFlow<Object> connectedFlow;
    public static final NetworkChangeReceiver receiver;

    static {
        SdkProvider loggerProvider = SdkProvider.networkStateLogger;
        loggerLazy = LazyKt.lazy(loggerProvider);
        // Fixed at class load; it selects the notification path and the branch of isConnected for
        // the whole process.
        supportsDefaultCallback = Build.VERSION.SDK_INT >= 24;
        SdkProvider managerProvider = SdkProvider.connectivityManager;
        connectivityManagerLazy = LazyKt.lazy(managerProvider);
        scope = new DelayedRunner(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        Object value = Boolean.FALSE;
        connectedState = StateFlowKt.MutableStateFlow(value == null ? null : value);
        connectedFlow = FlowKt.asStateFlow(connectedState);
        receiver = new NetworkChangeReceiver();
    }

    public static final TaggedLogger logger() {
        return (TaggedLogger)NetworkState.loggerLazy.getValue();
    }

    public static ConnectivityManager connectivityManager() {
        return (ConnectivityManager)NetworkState.connectivityManagerLazy.getValue();
    }

    /**
     * Builds the capability ids required on this API level: one base id, one more from API 23 and
     * another from API 28. It returns true only if the capabilities hold every id, and the loop
     * exits at the first missing one; on API 26, for example, the list has two ids, and lacking
     * the second gives false.
     */
    public static boolean hasRequiredCapabilities(NetworkCapabilities capabilities) {
        boolean requiredCapabilities = true;
        ArrayList arrayList = CollectionsKt.arrayListOf(new Integer[]{12});
        int sDK_INT = Build.VERSION.SDK_INT;
        if (sDK_INT >= 23) {
            arrayList.add(16);
        }
        if (sDK_INT >= 28) {
            arrayList.add(21);
        }
        if (!arrayList.isEmpty()) {
            Iterator iterator = arrayList.iterator();
            do {
                if (!iterator.hasNext()) {
                    return requiredCapabilities;
                }
            } while (capabilities.hasCapability(((Number)iterator.next()).intValue()));
            requiredCapabilities = false;
        }
        return requiredCapabilities;
    }

    public static boolean isActiveNetworkConnected() {
        NetworkInfo activeNetworkInfo = NetworkState.connectivityManager().getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // A network still connecting counts as connected; a missing active network gives
            // false.
            if (activeNetworkInfo.isConnectedOrConnecting()) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isConnected() {
        if (!NetworkState.supportsDefaultCallback) {
            return NetworkState.isActiveNetworkConnected();
        }
        // Returns the flow's last written value, which is false until the first update arrives.
        return ((Boolean)NetworkState.connectedState.getValue()).booleanValue();
    }

}
