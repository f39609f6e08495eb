package kr.co.sysavan.sscore

import androidx.lifecycle.LifecycleOwner

class OwnerLifecycleBlock(private val owner: LifecycleOwner) {
    suspend fun run() {
        // The same block as RepeatOnLifecycleCoroutine: repeatOnLifecycle(owner) running its flow collector.
        RepeatOnLifecycleCoroutine(owner).run()
    }
}
