/*
 * Reads and writes a four-field parcelable in the safe-parcel layout. CREATOR loops over tagged
 * fields until the header's end offset, and writeToParcel writes ids 1 to 4 in the same order.
 * Missing fields stay 0 or null, and unknown ids are skipped.
 */
package app.push;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import parcel.ParcelWriter;
import parcelable.AbstractSafeParcelable;

/** Play services' account resolution request (fields 1 to 4) that the sign-in request carries. */
public final class ResultData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultData> CREATOR = new Parcelable.Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            Account account = null;
            int sessionId = 0;
            GoogleSignInAccount hint = null;
            while (parcel.dataPosition() < end) {
                int hdr = parcel.readInt();
                // The field id is the header's low 16 bits, and the full header still goes to each
                // reader for the length.
                switch ((char) hdr) {
                    case 1: version = SafeParcelReader.readInt(parcel, hdr); break;
                    case 2: account = SafeParcelReader.createParcelable(parcel, hdr, Account.CREATOR); break;
                    case 3: sessionId = SafeParcelReader.readInt(parcel, hdr); break;
                    case 4: hint = SafeParcelReader.createParcelable(parcel, hdr, GoogleSignInAccount.CREATOR); break;
                    // Skipping by length keeps a parcel with extra fields readable.
                    default: SafeParcelReader.skipUnknownField(parcel, hdr);
                }
            }
            // A length that overshoots or undershoots end makes this throw.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ResultData(version, account, sessionId, hint);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };
    public final int version;
    public final Account account;
    public final int sessionId;
    public final GoogleSignInAccount hint;

    public ResultData(int version, Account account, int sessionId, GoogleSignInAccount hint) {
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.hint = hint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids 1 to 4 must stay in step with the cases in createFromParcel.
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, version);
        ParcelWriter.writeParcelable(dest, 2, account, flags);
        ParcelWriter.writeInt(dest, 3, sessionId);
        ParcelWriter.writeParcelable(dest, 4, hint, flags);
        ParcelWriter.finishObjectHeader(dest, header);
    }
}
