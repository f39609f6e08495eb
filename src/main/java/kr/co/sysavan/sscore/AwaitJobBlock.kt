/*
 * Cancels LaunchTracker's current job and suspends until it completes; yields null when no job is
 * held.
 */
package kr.co.sysavan.sscore

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AwaitJobBlock(completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(p1: CoroutineScope) = run()

    suspend fun run(): Unit? = LaunchTracker.job?.let {
        it.cancel()
        it.join()
    }
}
