/*
 * A plain holder of four final fields with no parcel code of its own. The bundle and the features
 * array are stored as passed, not copied.
 */
package app.push;

import android.os.Bundle;

import connection.FeatureInfo;

/** Play services' connection info as ParcelCreator reads it (kind 0). */
public final class DataBundleResult {
    public final Bundle bundle;
    public final FeatureInfo[] features;
    public final int code;
    public final ConnectionParams params;

    public DataBundleResult(Bundle bundle, FeatureInfo[] features, int code, ConnectionParams params) {
        this.bundle = bundle;
        this.features = features;
        this.code = code;
        this.params = params;
    }
}
