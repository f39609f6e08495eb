package kr.co.sysavan.sscore

class AwaitJobBlock {
    /**
     * Returns null when no job is tracked. Otherwise it cancels the job and waits for it to
     * finish.
     */
    suspend fun run(): Unit? = LaunchTracker.job?.let {
        it.cancel()
        it.join()
    }
}
