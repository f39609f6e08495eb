/*
 * A failed authentication result that also records whether the failure was a cancellation.
 */
package app.auth;

public final class AuthFailureResult extends AuthResult {
    public final boolean isCancelled;

    public AuthFailureResult(boolean z, PidException pidException) {
        super(z, pidException);

        boolean z2;
        // True only when the error is an AuthCancelledException; a null error counts as not
        // cancelled.
        if (pidException == null || !(pidException instanceof AuthCancelledException)) {
            z2 = false;
        } else {
            z2 = true;
        }
        this.isCancelled = z2;
    }
}
