package signin;

import android.os.Handler;

import api.requests.AuthResponse;
import api.requests.SignInCallbacksStub;

/**
 * Play services' sign-in coordinator as the callbacks stub reads it: the handler a sign-in
 * response is posted to, and what takes the response there.
 */
public abstract class SignInClient extends SignInCallbacksStub {
    public final Handler handler;

    protected SignInClient(Handler handler) {
        this.handler = handler;
    }

    /** Takes a sign-in response (callback code 8) on the handler's thread. */
    public abstract void onSignInResponse(AuthResponse response);
}
