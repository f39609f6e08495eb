/*
 * Exposes UDID resolution as a coroutine block whose invocation returns UdidManager's result.
 */
package app.action

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kr.co.sysavan.sscore.UdidManager

/**
 * Resolves the UDID and returns the result.
 */
suspend fun runBackgroundTask(): Any? = UdidManager.resolveUdid()

/**
 * The completion argument is accepted but never stored.
 */
class BackgroundTask(completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope) = runBackgroundTask()
}
