/*
 * An immutable parcelable of eight values. Both writing (writeReading) and reading (CREATOR kind
 * 11) are delegated to ParcelCreator.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import app.push.ParcelCreator;
import parcelable.AbstractSafeParcelable;

/** The measurement user-attribute parcel, written by ParcelCreator.writeReading and read back by ParcelCreator (kind 11). */
public final class Reading extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Reading> CREATOR = new ParcelCreator(11);
    public final int count;
    public final String provider;
    public final long timestamp;
    /**
     * longValue, floatValue and doubleValue are boxed, so any of them can be null. The constructor
     * stores them exactly as given.
     */
    public final Long longValue;
    public final Float floatValue;
    public final String kind;
    public final String section;
    public final Double doubleValue;

    public Reading(int count, String provider, long timestamp, Long longValue, Float floatValue, String kind, String section, Double doubleValue) {
        this.count = count;
        this.provider = provider;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.kind = kind;
        this.section = section;
        this.doubleValue = doubleValue;
    }

    /**
     * Unlike Envelope, the flags are not passed on: writeReading receives only the object and the
     * parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCreator.writeReading(this, dest);
    }
}
