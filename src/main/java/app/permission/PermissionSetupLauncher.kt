/*
 * Copies this parameter with the given activity passed in, builds a requester for that activity,
 * and runs the rationale check on the main thread, returning its result.
 */
package app.permission

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SSPermissionParam.permissionSetupLauncher(
    activity: AppCompatActivity,
): Any {
    val fixedParam = PermissionParam.copy(this, activity, null, null, 62)

    val permissionRequester = PermissionRequester(activity)

    val permissionResultData = withContext(Dispatchers.Main) {
        fixedParam.permissionRationaleChecker(permissionRequester)
    }
    return permissionResultData
}
