/*
 * Subclasses ConnectionTelemetryConfiguration without adding state, and passes all six constructor
 * values straight to it.
 */
package app.push;

import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;

/** Play services' ConnectionTelemetryConfiguration under its decompiled name, read back by ParcelCreator (kind 1). */
public final class ConnectionParams extends ConnectionTelemetryConfiguration {
    /**
     * The argument tells the shared ParcelCreator which layout to read, so this value must stay 1
     * for this type.
     */
    public static final Parcelable.Creator<ConnectionParams> CREATOR = new ParcelCreator(1);

    public ConnectionParams(ServiceConfig config, boolean invocationEnabled, boolean timingEnabled, int[] allowed, int maxLogged, int[] disallowed) {
        super(config, invocationEnabled, timingEnabled, allowed, maxLogged, disallowed);
    }
}
