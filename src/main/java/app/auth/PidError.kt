package app.auth

import java.io.IOException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationException.GeneralErrors

object PidError {
    @JvmStatic
    fun fromThrowable(error: Throwable): PidException {
        // An existing PidException is returned unchanged, not wrapped again.
        if (error is PidException) {
            return error
        }
        if (error is AuthorizationException) {
            // Reason codes: network errors and plain IOExceptions give 1, server and
            // unreadable responses give 2, anything else 0. A user or program cancel counts as
            // cancellation, not failure.
            return if (error == GeneralErrors.USER_CANCELED_AUTH_FLOW || error == GeneralErrors.PROGRAM_CANCELED_AUTH_FLOW) {
                AuthCancelledException(error)
            } else if (error == GeneralErrors.NETWORK_ERROR) {
                ErrorTypeException(error, 1)
            } else if (error == GeneralErrors.SERVER_ERROR || error == GeneralErrors.JSON_DESERIALIZATION_ERROR) {
                ErrorTypeException(error, 2)
            } else {
                ErrorTypeException(error, 0)
            }
        }
        if (error is IOException) {
            return ErrorTypeException(error, 1)
        }
        return ErrorTypeException(error, 0)
    }
}
