/*
 * Polls a FirstFrameListener's firstFrameRendered flag every 100 ms until the listener's timeoutMs
 * runs out, then resumes the listener's continuation with true if a frame was seen or false on
 * timeout. The resumed flag guards each resume, because resuming a continuation twice throws
 * IllegalStateException. The finally block always detaches the listener from the helper's player.
 */
package kr.co.sysavan.exoplayer_npk

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class FirstFrameTimeoutCoroutine(
    private val listener: FirstFrameListener,
    private val x: ExoPlayerHelper,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = firstFrameTimeoutCoroutine(x, listener)
}

private suspend fun firstFrameTimeoutCoroutine(
    x: ExoPlayerHelper,
    listener: FirstFrameListener,
) {
    try {
        // withTimeout throws TimeoutCancellationException once timeoutMs passes with the flag
        // still false; for example, 3000 ms allows about 30 checks.
        withTimeout(listener.timeoutMs) {
            while (true) {
                if (listener.firstFrameRendered) break;
                delay(100);
            }
        };

        if (!listener.resumed) {
            listener.resumed = true;
            listener.continuation.resume(true);
        }
    } catch (e: TimeoutCancellationException) {
        ExoPlayerHelper.logger.error("WaitRenderedFirstFrame timeout!!");

        if (!listener.resumed) {
            listener.resumed = true;
            listener.continuation.resume(false);
        }
    } finally {
        x.player.removeListener(listener);
    }
}
