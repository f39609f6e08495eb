/*
 * Suspends for waitTime milliseconds, then runs block in the same coroutine.
 */
package kr.co.sysavan.sscore

import kotlinx.coroutines.delay

suspend fun DelayedAction(waitTime: Long, block: suspend () -> Unit) {
    delay(waitTime)
    block()
}
