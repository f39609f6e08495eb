package app.permission

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.sysavan.sspermission.PermissionHelperActivity
import kotlin.coroutines.suspendCoroutine
import androidx.appcompat.app.AppCompatActivity

// Starts the helper activity and waits until it has run the block
suspend fun CoroutineScope.permissionRequestLauncher(
    activity: Activity,
    block: suspend (AppCompatActivity) -> Any?,
): Any? {
    val logJob = launch {
        collectPermissionFlow()
    }

    // The hook must be set before the activity starts, because the helper reads it when it runs.
    val result = suspendCoroutine<Any?> { cont ->
        PermissionHelperActivity.child = {
            cont.permissionResultForwarder(it, block)
        }
        activity.startActivity(
            Intent(activity, PermissionHelperActivity::class.java)
        )
    }

    // The collector job is cancelled before the result is returned, so it does not outlive this call.
    logJob.cancel()
    return result
}
