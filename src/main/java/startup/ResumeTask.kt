package startup

import app.auth.LoadSessionCoroutine
import app.auth.PidAuthManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The job a membership screen runs each time it comes to the front: the sign-in state is
 * reconciled with the shared account store, as at start-up (another app may have signed in or
 * out meanwhile). Nothing to reconcile before the sign-in state is loaded.
 */
class ResumeTask(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (PidAuthManager.authState.get() != null) {
            @Suppress("UNCHECKED_CAST")
            (LoadSessionCoroutine(null) as suspend CoroutineScope.() -> Unit).invoke(p1)
        }
    }
}
