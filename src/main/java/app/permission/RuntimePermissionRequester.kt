package app.permission

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Requests the permissions and waits for the result callback registered under a random request code
suspend fun PermissionRequester.runtimePermissionRequester(perms: List<String>): Map<String, Boolean> {
    // Held weakly, so the shared field does not keep this requester alive.
    val weakRequester = WeakReference(this)
    PermissionRequester.lastRequesterRef = weakRequester
    try {
        return suspendCancellableCoroutine { cont ->
            val reqCode = Random.nextInt()

            // A random code keys the callback, and a repeated code would replace an earlier
            // pending entry.
            pendingRequests[reqCode] = PermissionResultCallback(cont, this, reqCode)

            // 上下文可能被取消时的清理
            cont.invokeOnCancellation { pendingRequests.remove(reqCode) }

            ActivityCompat.requestPermissions(activity, perms.toTypedArray(), reqCode)
        }
    } finally {
        // NonCancellable lets the cleanup suspend even when the request was cancelled.
        withContext(NonCancellable) {
            clearReferencesSuspend(weakRequester)
        }
    }
}
