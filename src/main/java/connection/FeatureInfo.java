package connection;

import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import app.push.ParcelCreator;

/** Play services' Feature under its decompiled name, read back by ParcelCreator (kind 4). */
public final class FeatureInfo extends Feature {
    public static final Parcelable.Creator<FeatureInfo> CREATOR = new ParcelCreator(4);

    public FeatureInfo(String name, int version, long id) {
        super(name, version, id);
    }
}
