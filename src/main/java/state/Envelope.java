/*
 * Carries a tag, a BundleHolder of parameters, a text and a time as an immutable parcelable.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import app.push.ParcelCreator;
import parcelable.AbstractSafeParcelable;

/** The measurement event parcel, written by ParcelCreator.writeEnvelope and read back by ParcelCreator (kind 10). */
public final class Envelope extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Envelope> CREATOR = new ParcelCreator(10);
    public final String tag;
    public final BundleHolder holder;
    public final String text;
    public final long time;

    public Envelope(String tag, BundleHolder holder, String text, long time) {
        this.tag = tag;
        this.holder = holder;
        this.text = text;
        this.time = time;
    }

    /**
     * The layout lives in ParcelCreator.writeEnvelope, which gets the flags unchanged, and
     * ParcelCreator is also the reader through CREATOR. A field added here has to be handled in
     * both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCreator.writeEnvelope(this, dest, flags);
    }
}
