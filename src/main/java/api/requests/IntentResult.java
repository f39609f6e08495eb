/*
 * A parcelable holding a version number, a result code and an Intent, written as one header-framed
 * block in which each field carries its numeric id.
 */
package api.requests;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.push.ParcelCreator;

import parcel.ParcelWriter;

import parcelable.AbstractSafeParcelable;

public final class IntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<IntentResult> CREATOR = new ParcelCreator(13);
    public final int version;
    public final int resultCode;
    public final Intent data;

    public IntentResult(int version, int resultCode, Intent data) {
        this.version = version;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written between beginHeader and endHeader, with ids 1 and 2 for the two ints
        // and id 3 for the Intent, which also receives the flags.
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.version);
        ParcelWriter.writeInt(dest, 2, this.resultCode);
        ParcelWriter.writeParcelable(dest, 3, this.data, flags);
        ParcelWriter.endHeader(dest, headerPosition);
    }
}
