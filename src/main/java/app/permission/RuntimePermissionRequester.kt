/*
 * Issues a runtime permission request and suspends until a callback, stored in pendingRequests
 * under a random request code, resumes it with a map of results. The requester is published
 * through a weak reference in lastRequesterRef. That reference is cleared when the wait ends by
 * result, error or cancellation. The class wraps the same call as a suspend function of a scope.
 */
package app.permission

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Requests the permissions and waits for the result callback registered under a random request code
suspend fun PermissionRequester.runtimePermissionRequester(perms: List<String>): Map<String, Boolean> {
    val weakRequester = WeakReference(this)
    PermissionRequester.lastRequesterRef = weakRequester
    try {
        return suspendCancellableCoroutine { cont ->
            val reqCode = Random.nextInt(0x10000)

            pendingRequests[reqCode] = PermissionResultCallback(cont, this, reqCode)

            // 上下文可能被取消时的清理
            cont.invokeOnCancellation { pendingRequests.remove(reqCode) }

            ActivityCompat.requestPermissions(activity, perms.toTypedArray(), reqCode)
        }
    } finally {
        // NonCancellable lets this cleanup run even when the waiting coroutine was cancelled,
        // since withContext would otherwise throw first.
        withContext(NonCancellable) {
            weakRequester.clear()
        }
    }
}

/** The request as Java runs it: `new RuntimePermissionRequester(requester, perms, null)`. */
class RuntimePermissionRequester(
    private val requester: PermissionRequester,
    private val perms: List<String>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Map<String, Boolean> {
    override suspend fun invoke(p1: CoroutineScope) = requester.runtimePermissionRequester(perms)
}
