package app.auth;

public abstract class AuthResult {
    public final boolean isSuccessful;
    public final PidException error;

    public AuthResult(boolean z, PidException pidException) {
        this.isSuccessful = z;
        this.error = pidException;
    }

    /**
     * Returns null when there is no error or its display message is empty. An empty display
     * message also suppresses the ErrorCode line that a bc.f_2 cause would add.
     */
    public final String getErrorMessage() {
        String str = null;
        PidException pidException = this.error;
        if (pidException != null) {
            if (pidException.getDisplayMessage().length() == 0) {
                str = "";
            } else {
                Throwable cause = pidException.getCause();
                bc.f_2 tokenError = cause instanceof bc.f_2 ? (bc.f_2) cause : null;
                if (tokenError != null) {
                    str = pidException.getDisplayMessage() + "\nErrorCode: " + tokenError.B;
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
