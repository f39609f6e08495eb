package app.action

import flag.ChoiceFlag

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kr.co.sysavan.SSGamePermission
import kr.co.sysavan.ssgamelib.SharedGLQueue

import permission.PermissionParam
import permission.PermissionResult

/**
 * Requests a single permission through the current permission delegate on the main thread, then
 * queues a [PermissionResultTask] with the outcome on the GL thread.
 *
 * @param requestedPermission the single permission name to request.
 * @param resultHolder receives the request outcome: `true` when granted, `false` otherwise.
 * @param customData value passed on to the result task.
 */
suspend fun requestPermission(requestedPermission: String, resultHolder: ChoiceFlag, customData: Int) {
    var granted: PermissionResult? = null
    // Without a delegate nothing is requested, granted stays null and the outcome is false.
    val uiController = SSGamePermission.permissionDelegate.get()
    if (uiController != null) {
        val permissionParam = PermissionParam(permissions = arrayListOf(requestedPermission))
        val permissionRequester = uiController.permissionRequester
        granted = withContext(Dispatchers.Main) {
            permissionRequester.requestPermissions(permissionParam)
        }
    }

    // A null result counts as denied; otherwise it is granted only when no optional permission was
    // denied.
    val result = granted?.deniedOptionalPermissions?.isEmpty() == true
    resultHolder.value = result

    // false only when the permission was denied and a rationale should be shown
    val skipRationale = result || !SSGamePermission.shouldShowRequestPermissionRationale(requestedPermission)

    SharedGLQueue.enqueue(PermissionResultTask(customData, resultHolder, skipRationale))
}
