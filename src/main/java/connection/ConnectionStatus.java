/*
 * A parcelable connection result holding a status, an error code, an optional resolution intent
 * and a message. It is written in the safe-parcel layout, where each value carries its field id so
 * the reading side can match fields by id.
 */
package connection;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.push.ParcelCreator;
import parcel.ParcelWriter;
import parcelable.AbstractSafeParcelable;

/** Play services' connection result parcel (ConnectionResult) as ParcelCreator reads it: fields 1 to 4. */
public final class ConnectionStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionStatus> CREATOR = new ParcelCreator(3);
    public final int status;
    public final int code;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionStatus(int status, int code, PendingIntent resolution, String message) {
        this.status = status;
        this.code = code;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The header marks where this object starts so finishObjectHeader can fill in its total
        // length; every write in between belongs to this object.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, status);
        ParcelWriter.writeInt(dest, 2, code);
        ParcelWriter.writeParcelable(dest, 3, resolution, flags);
        ParcelWriter.writeString(dest, 4, message);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
