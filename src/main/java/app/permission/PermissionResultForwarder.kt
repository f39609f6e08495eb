package app.permission

import androidx.appcompat.app.AppCompatActivity
import kr.co.sysavan.sspermission.PermissionHelperActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Runs the block on the helper activity, then resumes the waiting caller with its result
suspend fun Continuation<Any?>.permissionResultForwarder(
    activity: AppCompatActivity,
    block: suspend (AppCompatActivity) -> Any?,
) {
    val result = block(activity)
    // Clears the shared hook before resuming, so a later helper launch cannot resume this
    // continuation twice.
    PermissionHelperActivity.child = null
    resume(result)
}
