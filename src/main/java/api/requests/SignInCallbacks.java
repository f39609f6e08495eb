package api.requests;

import android.os.IInterface;

/** Play services' sign-in callbacks interface (ISignInCallbacks), which SignInCallbacksStub receives. */
public interface SignInCallbacks extends IInterface {
}
