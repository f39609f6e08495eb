/*
 * Receives sign-in callback transactions on the Binder side: onTransact hands each call to
 * dispatchTransaction, which checks the interface token, reads the call's arguments from the
 * Parcel, and fails if any bytes are left over. Only code 8 acts on what it reads, posting the
 * AuthResponse to the handler of the SignInClient this object is cast to. Codes 3, 4, 6, 7 and 9
 * read their arguments and then reply with no exception.
 */
package api.requests;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import binder.ParcelReader;

import text.StringFormatter;

import connection.ConnectionStatus;

import signin.SignInClient;
import signin.SignInResponseTask;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacks, IInterface {
    public SignInCallbacksStub() {
        // Registering the descriptor lets queryLocalInterface return this same object to
        // in-process callers.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags);
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 (Binder's LAST_CALL_TRANSACTION) go to Binder's own handling first;
        // if Binder does not take them, the switch's default returns false. Lower codes must carry
        // the matching interface token, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) return true;
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            default:
                return false;
            case 3:
                ConnectionStatus connectionStatus = (ConnectionStatus) ParcelReader.readParcelable(data, ConnectionStatus.CREATOR);
                IntentResult intentResult = (IntentResult) ParcelReader.readParcelable(data, IntentResult.CREATOR);
                break;
            case 4:
            case 6:
                Status status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                break;
            case 7:
                status = (Status) ParcelReader.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                AuthResponse authResponse = (AuthResponse) ParcelReader.readParcelable(data, AuthResponse.CREATOR);
                // A non-empty remainder means the sender wrote more than this side read, so the
                // call fails with BadParcelableException instead of being answered.
                int unread = data.dataAvail();
                if (unread > 0)
                    throw new BadParcelableException(StringFormatter.format("Parcel data not fully consumed, unread size: ", unread));
                // The cast requires the concrete subclass to be SignInClient; any other subclass
                // would throw ClassCastException on code 8.
                SignInClient client = (SignInClient) this;
                // hand the response over to the client's handler thread
                SignInResponseTask runnable = new SignInResponseTask(19, client, authResponse);
                client.handler.post(runnable);
                // Returns early, so the shared leftover check below is not run a second time for
                // code 8.
                reply.writeNoException();
                return true;
            case 9:
                StringListResult stringListResult = (StringListResult) ParcelReader.readParcelable(data, StringListResult.CREATOR);
                break;
        }
        // Shared tail for codes 3, 4, 6, 7 and 9: after their arguments are read, the same
        // leftover-data check runs before the no-exception reply is written.
        int dataAvail = data.dataAvail();
        if (dataAvail > 0)
            throw new BadParcelableException(StringFormatter.format("Parcel data not fully consumed, unread size: ", dataAvail));
        reply.writeNoException();
        return true;
    }
}
