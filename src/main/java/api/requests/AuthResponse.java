/*
 * A parcelable value holding a result code, a connection status and account info, written into a
 * Parcel as one header-framed block in which each field carries its own numeric id.
 */
package api.requests;

import android.os.Parcel;
import android.os.Parcelable;

import app.push.AccountInfo;
import app.push.ParcelCreator;

import parcel.ParcelWriter;

import connection.ConnectionStatus;

import parcelable.AbstractSafeParcelable;

public final class AuthResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthResponse> CREATOR = new ParcelCreator(16);
    public final int code;
    public final ConnectionStatus status;
    public final AccountInfo account;

    public AuthResponse(int code, ConnectionStatus status, AccountInfo account) {
        this.code = code;
        this.status = status;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be handed to endHeader after the last field so the block
        // can be closed; the fields go in with ids 1, 2 and 3, and flags are passed on to the
        // nested parcelables.
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeInt(dest, 1, this.code);
        ParcelWriter.writeParcelable(dest, 2, this.status, flags);
        ParcelWriter.writeParcelable(dest, 3, this.account, flags);
        ParcelWriter.endHeader(dest, headerPosition);
    }

}
