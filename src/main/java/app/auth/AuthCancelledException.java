/*
 * A PidException subtype that AuthFailureResult detects in order to set its isCancelled flag.
 */
package app.auth;

public final class AuthCancelledException extends PidException {
    public AuthCancelledException(Throwable th) {
        super(th);
    }
}
