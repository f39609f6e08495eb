package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kr.co.sysavan.sscore.SdkState

/**
 * Follows the signed-in user the session sync publishes (authStateFlow) and, each time it changes
 * (a login or logout here or in another of the maker's apps), syncs the membership with it.
 */
class PidConfigInitJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        PidAuthManager.authStateFlow.drop(1).collect {
            SyncMembershipCoroutine(SdkState.store, null).invokeSuspend(Unit)
        }
    }
}
