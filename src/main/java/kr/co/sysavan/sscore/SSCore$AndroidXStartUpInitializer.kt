/*
 * AndroidX Startup calls create, which logs and then initialises SsCore with the application and
 * returns SsCore.INSTANCE as the component.
 */
package kr.co.sysavan.sscore

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

class `SSCore$AndroidXStartUpInitializer` : Initializer<Any> {
    override fun create(context: Context): Any {
        (SsCore.loggerLazy.value as TaggedLogger).verbose("AndroidXStartUpInitializer:create()")
        SsCore.init(context.applicationContext as Application)
        return SsCore.INSTANCE
    }

    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        // Declares no dependencies, so Startup may run it without ordering it after other
        // initializers.
        return emptyList()
    }
}
