package app.auth

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.sysavan.pinkfongid.PIDManagementActivity
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

/**
 * Ends the code exchange: stores the token response, then finishes the login activity on the main
 * thread.
 */
class PidManagementJob(
    private val response: TokenResponse?,
    private val error: AuthorizationException?,
    private val activity: PIDManagementActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        TokenResponseUpdater(response, error).update()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, FinishAuthCoroutine(error, activity, null) as suspend CoroutineScope.() -> Any?)
    }
}
