package kr.co.sysavan.sscore

/** Seconds since [startMillis]; a timer not started counts from 0, so it is expired at once. */
class ElapsedTimer(started: Boolean) {
    @JvmField
    var startMillis = if (started) System.currentTimeMillis() else 0L

    val elapsedSeconds: Float
        get() = (System.currentTimeMillis() - startMillis) / 1000f

    fun isExpired(seconds: Float) = elapsedSeconds >= seconds

    fun restart() {
        startMillis = System.currentTimeMillis()
    }
}
