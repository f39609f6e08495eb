package binder;

import android.os.Parcel;
import android.os.Parcelable;

/** Play services' binder parcel helper: a Parcelable written with a presence flag before it. */
public final class ParcelReader {
    private ParcelReader() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
