package kr.co.sysavan.sscore

import androidx.lifecycle.LifecycleOwner

class OwnerLifecycleBlock(private val owner: LifecycleOwner) {
    suspend fun run() {
        // Passes owner and a block that runs OwnerScopedBlock to f_2.Q.
        com.bumptech.glide.f_2.Q(owner) { OwnerScopedBlock().run() }
    }
}
