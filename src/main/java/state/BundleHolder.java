/*
 * Wraps one Bundle as a parcelable. writeToParcel opens an object header, writes the bundle under
 * field number 2 and closes the header. Reading it back is left to the shared ParcelCreator.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.push.ParcelCreator;
import parcel.ParcelWriter;
import parcelable.AbstractSafeParcelable;

/** The measurement event's parameters parcel: one Bundle as field 2, read back by ParcelCreator (kind 9). */
public final class BundleHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleHolder> CREATOR = new ParcelCreator(9);
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value beginObjectHeader returns must go to finishObjectHeader once the fields are
        // written, so the bundle sits between the two calls.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeBundle(dest, 2, bundle);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
