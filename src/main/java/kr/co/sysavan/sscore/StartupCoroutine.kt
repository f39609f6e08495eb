package kr.co.sysavan.sscore

class StartupCoroutine {
    /**
     * Suspends until LaunchTracker.repeatOnForeground2 returns and adds no behavior of its own.
     */
    suspend fun run() {
        LaunchTracker.repeatOnForeground2()
    }
}
