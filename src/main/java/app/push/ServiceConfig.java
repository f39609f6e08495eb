/*
 * Subclasses RootTelemetryConfiguration without adding fields. Its CREATOR lets the base CREATOR
 * parse the parcel, then copies the five values it read into a ServiceConfig, so readers get this
 * subtype.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/** Play services' RootTelemetryConfiguration under its decompiled name. */
public final class ServiceConfig extends RootTelemetryConfiguration {
    public static final Parcelable.Creator<ServiceConfig> CREATOR = new Parcelable.Creator<ServiceConfig>() {
        @Override
        public ServiceConfig createFromParcel(Parcel parcel) {
            // Parsing is delegated so the field layout is exactly the base class's. Writing is
            // inherited unchanged, which keeps the read and write sides consistent.
            RootTelemetryConfiguration read = RootTelemetryConfiguration.CREATOR.createFromParcel(parcel);
            return new ServiceConfig(read.getVersion(), read.getMethodInvocationTelemetryEnabled(), read.getMethodTimingTelemetryEnabled(), read.getBatchPeriodMillis(), read.getMaxMethodInvocationsInBatch());
        }

        @Override
        public ServiceConfig[] newArray(int size) {
            return new ServiceConfig[size];
        }
    };

    public ServiceConfig(int version, boolean invocationEnabled, boolean timingEnabled, int batchPeriodMillis, int maxInvocations) {
        super(version, invocationEnabled, timingEnabled, batchPeriodMillis, maxInvocations);
    }
}
