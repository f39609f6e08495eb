package app.auth;

import net.openid.appauth.AuthorizationException;

public abstract class AuthResult {
    public final boolean isSuccessful;
    public final PidException error;

    public AuthResult(boolean z, PidException pidException) {
        this.isSuccessful = z;
        this.error = pidException;
    }

    /**
     * Returns null when there is no error or its display message is empty. An empty display
     * message also suppresses the ErrorCode line that an AuthorizationException cause would add.
     */
    public final String getErrorMessage() {
        String str = null;
        PidException pidException = this.error;
        if (pidException != null) {
            if (pidException.getDisplayMessage().length() == 0) {
                str = "";
            } else {
                Throwable cause = pidException.getCause();
                AuthorizationException tokenError = cause instanceof AuthorizationException ? (AuthorizationException) cause : null;
                if (tokenError != null) {
                    str = pidException.getDisplayMessage() + "\nErrorCode: " + tokenError.code;
                } else {
                    str = pidException.getDisplayMessage();
                }
            }
            if (str != null && str.length() == 0) {
                str = null;
            }
        }
        return str;
    }
}
