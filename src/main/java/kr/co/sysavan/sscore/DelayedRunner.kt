/*
 * Keeps at most one pending delayed job per runner, launched in the owner scope, and lets a caller
 * with a higher or equal generation replace it.
 */
package kr.co.sysavan.sscore

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DelayedRunner(
    private val owner: CoroutineScope,
) {
    /**
     * Guards task and generation so that concurrent schedule calls check and replace the job one
     * at a time.
     */
    private val mutex = Mutex()
    private var task: Job? = null
    private var generation = 0

    suspend fun schedule(
        newGeneration: Int,
        priority: CoroutineContext,
        delay: Long,
        block: suspend () -> Unit,
    ) {
        mutex.withLock {
            val currentTask = task
            // Only a still-active job can block a request; once the job has finished, any
            // generation is accepted, even a lower one.
            if (currentTask != null && currentTask.isActive) {
                // a running task from a newer generation is not replaced
                if (generation > newGeneration) {
                    return
                }
                currentTask.cancel()
            }
            generation = newGeneration
            task = owner.launch(context = priority) {
                DelayedAction(delay, block)
            }
        }
    }

    companion object {
        /** Schedules [block] after [minTimeMillis] on [runner], blocking only while it is queued. */
        @JvmStatic
        fun schedule(runner: DelayedRunner, minTimeMillis: Long, block: suspend () -> Unit) {
            // runBlocking waits only until launch returns, not for block; generation 0 loses to
            // any active job with a higher generation, and EmptyCoroutineContext leaves the
            // owner's context unchanged.
            runBlocking { runner.schedule(0, EmptyCoroutineContext, minTimeMillis, block) }
        }
    }
}
