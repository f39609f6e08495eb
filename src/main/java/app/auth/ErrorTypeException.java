/*
 * A PidException that carries a numeric error type and picks its user-facing message from it. Type
 * 1 gives the network-error string and type 2 gives the server-error string, both read from the
 * shared application's resources. Any other type falls back to PidException's display message,
 * which is empty, so AuthResult.getErrorMessage then returns null.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;
import kr.co.sysavan.ssgamelib.R;

public final class ErrorTypeException extends PidException {
    public final int errorType;

    public ErrorTypeException(Throwable th, int errorType) {
        super(th);
        this.errorType = errorType;
    }

    @Override
    public final String getDisplayMessage() {
        int type = this.errorType;
        if (type == 1) {
            String string = kr.co.sysavan.sscore.AppContextHolder.getSharedApplication().getString(R.string.pid_network_error);
            Intrinsics.checkNotNullExpressionValue(string, "appctx.getString(R.string.pid_network_error)");
            return string;
        } else if (type != 2) {
            return super.getDisplayMessage();
        } else {
            String string2 = kr.co.sysavan.sscore.AppContextHolder.getSharedApplication().getString(R.string.pid_server_error);
            Intrinsics.checkNotNullExpressionValue(string2, "appctx.getString(R.string.pid_server_error)");
            return string2;
        }
    }
}
