/*
 * Builds a Runnable that delivers a sign-in response. run casts first to a SignInClient and second
 * to an AuthResponse, then calls onSignInResponse. A wrong type throws ClassCastException only
 * when the task runs, not when it is built.
 */
package signin;

import api.requests.AuthResponse;

/** Kind 19 hands a sign-in response to its client. */
public final class SignInResponseTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SignInResponseTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((SignInClient) first).onSignInResponse((AuthResponse) second);
    }
}
