/*
 * Base auth error that keeps its cause; the display message is empty unless a subclass overrides
 * getDisplayMessage.
 */
package app.auth;

public abstract class PidException extends Exception {
    public static final int STABILITY;
    public final String message;

    static {
        STABILITY = 0;
    }

    public PidException(Throwable th) {
        super(th.getMessage(), th);
        this.message = "";
    }

    public String getDisplayMessage() {
        return this.message;
    }
}
