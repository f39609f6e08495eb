/*
 * Coroutine exception handler that forwards an exception to the thread's uncaught-exception
 * pre-handler, and only on SDK levels 26 and 27. It looks up the static method
 * getUncaughtExceptionPreHandler on Thread by reflection once, and caches the Method in
 * preHandler. The cache holds null when the lookup fails or the method is not public static. Each
 * exception then invokes the cached method and passes the exception to the handler it returns, if
 * there is one.
 */
package app.runtime2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import app.media.MediaPlaybackFactory;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this as a not-yet-looked-up marker, then the cached Method or null. It is volatile so
     * other threads see the cached result; a race between threads only repeats the lookup.
     */
    private volatile Object preHandler = this;

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th2) {
        Method method;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Example: SDK 25 or 28 returns at once and never touches the cache; only 26 and 27 go on.
        if (sdkVersion < 26 || sdkVersion >= 28) {
            return;
        }
        Object preholder = this.preHandler;
        // Any value other than this, null included, counts as already looked up, so a failed
        // lookup is never retried.
        if (preholder != this) {
            method = (Method) preholder;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                boolean res = Modifier.isPublic(method.getModifiers());
                res = res && Modifier.isStatic(method.getModifiers());
                if (!res) {
                    method = null;
                }
            } catch (Throwable e) {
                method = null;
            }
            this.preHandler = method;
        }
        // No invoke happens when no method was found. A returned value that is null or not an
        // UncaughtExceptionHandler means no handler is called.
        Object obj = method != null ? invokeStatic(method) : null;
        Thread.UncaughtExceptionHandler exceptionHandler = obj instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) obj : null;
        if (exceptionHandler != null) {
            exceptionHandler.uncaughtException(Thread.currentThread(), th2);
        }
    }

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    /** Calls the static getter; its checked exceptions pass on unchecked, as CoroutineExceptionHandler declares none. */
    private static Object invokeStatic(Method method) {
        try {
            return method.invoke(null);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw PreHandlerExceptionHandler.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the checked exception is thrown unchanged. The
     * declared RuntimeException return type only lets the caller write a throw statement.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
