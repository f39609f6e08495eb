package v5;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/** Play services' GoogleApiAvailability under its decompiled name: b = isGooglePlayServicesAvailable (0 = available). */
public final class e_2 {
    public static final e_2 d = new e_2();

    public int b(Context context, int minApkVersion) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
