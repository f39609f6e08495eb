package v5;

import com.google.android.gms.common.GoogleApiAvailability;

/** Play services' version constants: a = the version this client needs. */
public final class f_2 {
    public static final int a = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
