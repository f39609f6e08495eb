/*
 * Reports whether the active network is metered by passing the ConnectivityManager straight to
 * ConnectivityManagerCompat.isActiveNetworkMetered.
 */
package net;

import android.net.ConnectivityManager;

import androidx.core.net.ConnectivityManagerCompat;

/** androidx.core.net.ConnectivityManagerCompat under its decompiled name. */
public final class ConnectivityCompat {
    private ConnectivityCompat() {
    }

    public static boolean isActiveNetworkMetered(ConnectivityManager manager) {
        return ConnectivityManagerCompat.isActiveNetworkMetered(manager);
    }
}
