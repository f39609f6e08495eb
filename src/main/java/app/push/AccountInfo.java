/*
 * Reads and writes a five-field parcelable in the safe-parcel layout. CREATOR walks tagged fields
 * up to the end offset taken from the object header. writeToParcel emits the same ids 1 to 5
 * between a begin and a finish header call. A field absent from the parcel keeps its default (0,
 * null or false), and unknown ids are skipped.
 */
package app.push;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import connection.ConnectionStatus;
import parcel.ParcelWriter;
import parcelable.AbstractSafeParcelable;

/** Play services' account resolution response (fields 1 to 5) that the sign-in response carries. */
public final class AccountInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel parcel) {
            // Returns the offset where this object's fields end, and the loop stops there.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            IBinder accessor = null;
            ConnectionStatus status = null;
            boolean saveDefault = false;
            boolean crossClient = false;
            while (parcel.dataPosition() < end) {
                int hdr = parcel.readInt();
                // The (char) cast keeps the low 16 bits of the header as the field id. Each reader
                // gets the full header so it can find the field's length.
                switch ((char) hdr) {
                    case 1: version = SafeParcelReader.readInt(parcel, hdr); break;
                    case 2: accessor = SafeParcelReader.readIBinder(parcel, hdr); break;
                    case 3: status = SafeParcelReader.createParcelable(parcel, hdr, ConnectionStatus.CREATOR); break;
                    case 4: saveDefault = SafeParcelReader.readBoolean(parcel, hdr); break;
                    case 5: crossClient = SafeParcelReader.readBoolean(parcel, hdr); break;
                    // Skips the unknown field by its length, so the fields after it stay aligned.
                    default: SafeParcelReader.skipUnknownField(parcel, hdr);
                }
            }
            // Throws unless the read position lands exactly on end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AccountInfo(version, accessor, status, saveDefault, crossClient);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
    public final int version;
    public final IBinder accessor;
    public final ConnectionStatus status;
    public final boolean saveDefault;
    public final boolean crossClient;

    public AccountInfo(int version, IBinder accessor, ConnectionStatus status, boolean saveDefault, boolean crossClient) {
        this.version = version;
        this.accessor = accessor;
        this.status = status;
        this.saveDefault = saveDefault;
        this.crossClient = crossClient;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The returned position must be handed to finishObjectHeader, and every field must be
        // written between the two calls. The ids used here must match the reader's switch cases.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, version);
        ParcelWriter.writeIBinder(dest, 2, accessor);
        ParcelWriter.writeParcelable(dest, 3, status, flags);
        ParcelWriter.writeBoolean(dest, 4, saveDefault);
        ParcelWriter.writeBoolean(dest, 5, crossClient);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
