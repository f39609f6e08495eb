package kr.co.sysavan.sscore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnLifecycleCoroutine(private val owner: LifecycleOwner) {

    suspend fun run() {
        // The block restarts on each CREATED entry and is cancelled below it.
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            FlowCollectCoroutine().run()
        }
    }
}
