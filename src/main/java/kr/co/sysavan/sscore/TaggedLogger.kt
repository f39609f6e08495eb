package kr.co.sysavan.sscore

import android.util.Log

/** The SDK's tagged logger: Logcat, above the shared [level] and while [enabled]. */
class TaggedLogger(val tag: String) {
    var enabled = true

    private fun log(priority: Int, message: String, throwable: Throwable?) {
        if (!enabled || priority < level) {
            return
        }
        Log.println(priority, tag, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
    }

    fun verbose(message: String) = log(Log.VERBOSE, message, null)

    @JvmOverloads
    fun debug(message: String, throwable: Throwable? = null) = log(Log.DEBUG, message, throwable)

    @JvmOverloads
    fun info(message: String, throwable: Throwable? = null) = log(Log.INFO, message, throwable)

    @JvmOverloads
    fun warning(message: String, throwable: Throwable? = null) = log(Log.WARN, message, throwable)

    @JvmOverloads
    fun error(message: String, throwable: Throwable? = null) = log(Log.ERROR, message, throwable)

    @JvmOverloads
    fun v(message: String, throwable: Throwable? = null) = log(Log.VERBOSE, message, throwable)

    @JvmOverloads
    fun d(message: String, throwable: Throwable? = null) = log(Log.DEBUG, message, throwable)

    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null) = log(Log.INFO, message, throwable)

    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null) = log(Log.ERROR, message, throwable)

    companion object {
        /** Loggers by name (CommonHelper.getLogger). */
        @JvmField
        val loggers = HashMap<String, TaggedLogger>()

        /** The lowest priority logged (android.util.Log's levels). */
        @JvmStatic
        var level = Log.VERBOSE

        @JvmStatic
        fun verbose(logger: TaggedLogger, message: String) = logger.verbose(message)

        /** The lowest level CommonHelper.logMessage logs; null until it is first resolved. */
        @JvmField
        var minLevel: LogLevel? = null
    }

    /** A debug line, as the membership screens log. */
    fun log(message: String, throwable: Throwable?) = log(Log.DEBUG, message, throwable)
}
