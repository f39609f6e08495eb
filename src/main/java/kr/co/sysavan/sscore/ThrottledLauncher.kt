package kr.co.sysavan.sscore

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** DelayedRunner.schedule as Java launches it: runs [block] after [delay] unless a newer generation replaces it. */
class ThrottledLauncher(
    private val runner: DelayedRunner,
    private val generation: Int,
    private val context: CoroutineContext,
    private val delay: Long,
    private val block: suspend (CoroutineScope) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = runner.schedule(generation, context, delay) { coroutineScope { block(this) } }
}
