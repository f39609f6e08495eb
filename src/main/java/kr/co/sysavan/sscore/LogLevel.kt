package kr.co.sysavan.sscore

import android.util.Log

/** Log levels in order ([level]), with android.util.Log's [priority]. */
enum class LogLevel(val level: Int, val priority: Int) {
    Verbose(0, Log.VERBOSE),
    Debug(1, Log.DEBUG),
    Info(2, Log.INFO),
    Warning(3, Log.WARN),
    Error(4, Log.ERROR)
}
