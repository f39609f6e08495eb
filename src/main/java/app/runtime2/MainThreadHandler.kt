/*
 * Builds a Handler on a given Looper whose messages are asynchronous where the platform allows it,
 * so sync barriers don't hold them back. From API 28 it calls Handler.createAsync by reflection.
 * Earlier it tries the hidden (Looper, Callback, boolean) constructor, and otherwise it falls back
 * to a plain Handler.
 */
package app.runtime2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {

    companion object {
        @JvmStatic
        fun createMainHandler(mainLooper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java,
                ).invoke(null, mainLooper) as Handler
            }

            // Only NoSuchMethodException falls through to the plain Handler; other reflection
            // errors propagate, as they also do on the API 28 path.
            try {
                // Asynchronous message!
                return Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType,
                    ).newInstance(mainLooper, null, true)
            } catch (ignored: NoSuchMethodException) {
            }

            return Handler(mainLooper)
        }

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // wraps the main-looper handler; null when it can't be created
            runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
        }
    }
}
