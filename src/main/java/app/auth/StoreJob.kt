package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Logs the player out of the PID ([pidLogout]: with the server's logout call), then runs [callback]. */
class StoreJob(
    private val pidLogout: Boolean,
    private val callback: Function0<*>?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PidAuthManager.revokeSession(pidLogout)
        callback?.invoke()
    }
}
