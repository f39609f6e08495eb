/*
 * Requests runtime permissions by suspending until an activity-result launcher reports a map from
 * each permission to whether it was granted. c must run first to register the launcher on the
 * caller. The single pending field carries the waiting continuation from requestPermissions to the
 * launcher's callback, so only one request is tracked at a time.
 */
package kr.co.sysavan.sspermission

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import app.permission.ArrayUtils
import app.permission.PermissionParam
import app.permission.PermissionResult
import app.permission.permissionRationaleChecker
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/** The SDK's permission requesters. */
abstract class PermissionRequester : ArrayUtils() {

    /** Asks through an activity-result launcher that [c] registers on the caller when it is created. */
    class ByActivityResultLauncher(private val caller: ActivityResultCaller) : PermissionRequester() {
        private lateinit var launcher: ActivityResultLauncher<Array<String>>
        private var pending: CancellableContinuation<Map<String, Boolean>>? = null

        fun c(owner: LifecycleOwner) {
            // The callback takes pending and clears it before resuming, so a second result cannot
            // resume the same continuation twice.
            launcher = caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                pending?.also { pending = null }?.resume(result)
            }
        }

        override suspend fun requestPermissions(perms: List<String>): Map<String, Boolean> {
            // An empty list returns an empty map without launching anything.
            if (perms.isEmpty()) return emptyMap()
            return suspendCancellableCoroutine { cont ->
                pending = cont
                // After cancellation a late result finds pending null and is dropped.
                cont.invokeOnCancellation { pending = null }
                launcher.launch(perms.toTypedArray())
            }
        }

        suspend fun requestPermissions(param: PermissionParam): PermissionResult = param.permissionRationaleChecker(this)
    }
}
