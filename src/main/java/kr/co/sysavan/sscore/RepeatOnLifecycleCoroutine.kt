/*
 * A suspend function object that collects the network-state flow while owner is at least CREATED,
 * cancelling when the owner drops below that, and returns once the owner is destroyed.
 */
package kr.co.sysavan.sscore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class RepeatOnLifecycleCoroutine(
    private val owner: LifecycleOwner,
    completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = run()


    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            FlowCollectCoroutine().run()
        }
    }
}
