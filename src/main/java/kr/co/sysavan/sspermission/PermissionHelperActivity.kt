package kr.co.sysavan.sspermission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.permission.PermissionResultCallback
import app.permission.permissionHelperFinisher
import app.permission.permissionRequestLauncher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.permission.PermissionRequester as RuntimeRequester

/** A see-through activity that runs [child] on itself, then finishes; its permission answers go to the requester. */
class PermissionHelperActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { permissionHelperFinisher() }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val requester = RuntimeRequester.lastRequesterRef.get() as RuntimeRequester? ?: return
        val callback = requester.pendingRequests[requestCode] as PermissionResultCallback? ?: return
        callback.invoke(permissions, grantResults.map { it == PackageManager.PERMISSION_GRANTED }.toTypedArray())
    }

    companion object {
        /** The block the next helper runs. */
        var child: (suspend (AppCompatActivity) -> Any?)? = null

        /** Starts a helper over [activity] and returns what [block] gave. */
        suspend fun launch(activity: Activity, block: suspend (AppCompatActivity) -> Any?): Any? =
            coroutineScope { permissionRequestLauncher(activity, block) }
    }
}
