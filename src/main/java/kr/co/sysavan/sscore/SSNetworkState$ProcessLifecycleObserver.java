/*
 * Switches network watching on and off with the process lifecycle. onStart registers either the
 * broadcast receiver, below API 24, or a fresh NetworkConnectedChecker as the default network
 * callback, and onStop removes that same one, so each onStop must follow an onStart. onCreate
 * starts a RepeatOnLifecycleCoroutine in the owner's lifecycle scope; resume, pause and destroy do
 * nothing.
 */
package kr.co.sysavan.sscore;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import androidx.lifecycle.LifecycleOwnerKt;
import async.CoroutineBuilders;
import kotlin.jvm.internal.Intrinsics;

public final class SSNetworkState$ProcessLifecycleObserver implements androidx.lifecycle.DefaultLifecycleObserver {
    public static final SSNetworkState$ProcessLifecycleObserver INSTANCE = new SSNetworkState$ProcessLifecycleObserver();

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(androidx.lifecycle.LifecycleOwner owner) {
        // The coroutine is tied to the owner's lifecycleScope, so it is cancelled when that
        // lifecycle is destroyed.
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, new RepeatOnLifecycleCoroutine(owner, null), 3);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(androidx.lifecycle.LifecycleOwner owner) {
        if (!NetworkState.supportsDefaultCallback) {
            AppContextHolder.getSharedApplication().registerReceiver(NetworkState.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            return;
        }
        // A new checker is made on every start and stored in NetworkState.networkCallback, so
        // onStop unregisters this latest instance.
        NetworkState.networkCallback = new NetworkConnectedChecker();
        RunOnceGuard lock = NetworkState.lock;
        ConnectivityManager connectivityManager = NetworkState.connectivityManager();
        NetworkConnectedChecker networkCallback = NetworkState.networkCallback;
        if (networkCallback != null) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("networkConnectedChecker");
            throw null;
        }
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(androidx.lifecycle.LifecycleOwner owner) {
        if (NetworkState.supportsDefaultCallback) {
            RunOnceGuard lock = NetworkState.lock;
            ConnectivityManager connectivityManager = NetworkState.connectivityManager();
            NetworkConnectedChecker networkCallback = NetworkState.networkCallback;
            // If onStop runs before any onStart on API 24 and later, the field is still null and
            // the else branch throws UninitializedPropertyAccessException.
            if (networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("networkConnectedChecker");
                throw null;
            }
        }
        // unregisterReceiver throws IllegalArgumentException if onStart has not registered the
        // receiver, so the start and stop pairing matters below API 24 as well.
        AppContextHolder.getSharedApplication().unregisterReceiver(NetworkState.receiver);
    }

    private SSNetworkState$ProcessLifecycleObserver() {
    }
}
