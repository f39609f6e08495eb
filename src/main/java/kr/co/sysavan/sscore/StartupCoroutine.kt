package kr.co.sysavan.sscore

class StartupCoroutine {
    /**
     * Suspends until LaunchTracker.boolBlock returns and adds no behavior of its own.
     */
    suspend fun run() {
        LaunchTracker.boolBlock()
    }
}
