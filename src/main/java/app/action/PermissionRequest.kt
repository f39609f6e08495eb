package app.action

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kr.co.sysavan.SSGamePermission
import kr.co.sysavan.ssgamelib.SharedGLQueue

import app.permission.PermissionParam
import app.permission.PermissionResult

/**
 * Requests a single permission through the current permission delegate on the main thread, then
 * queues a [PermissionResultTask] with the outcome on the GL thread.
 *
 * @param requestedPermission the single permission name to request.
 * @param resultHolder receives the request outcome: `true` when granted, `false` otherwise.
 * @param customData value passed on to the result task.
 */
suspend fun requestPermission(requestedPermission: String, resultHolder: Ref.BooleanRef, customData: Int) {
    var granted: PermissionResult? = null
    // Without a delegate nothing is requested, granted stays null and the outcome is false.
    val uiController = SSGamePermission.INSTANCE.`getPermissionDelegate$ssgamelib_release`().get()
    if (uiController != null) {
        val permissionParam = PermissionParam(null, null, arrayListOf(requestedPermission), 3)
        val permissionRequester = uiController.permissionRequester
        granted = withContext(Dispatchers.Main) {
            permissionRequester.requestPermissions(permissionParam)
        }
    }

    // A null result counts as denied; otherwise it is granted only when no optional permission was
    // denied.
    val result = granted?.deniedOptionalPermissions?.isEmpty() == true
    resultHolder.element = result

    // false only when the permission was denied and a rationale should be shown
    val skipRationale = result || !SSGamePermission.`requestPermission$shouldShowRequestPermissionRationale`(requestedPermission)

    SharedGLQueue.enqueue(PermissionResultTask(customData, resultHolder, skipRationale))
}

/** The request as Java launches it: `new PermissionRequest(permission, flag, code, null)`. */
class PermissionRequest(
    private val requestedPermission: String,
    private val resultHolder: Ref.BooleanRef,
    private val customData: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = requestPermission(requestedPermission, resultHolder, customData)
}

/** Reports a permission result to the game on the GL thread. */
class PermissionResultTask(
    private val requestCode: Int,
    private val resultHolder: Ref.BooleanRef,
    private val skipRationale: Boolean,
) : () -> Unit {
    override fun invoke() =
        SSGamePermission.INSTANCE.nativeRequestPermissionResult(requestCode, resultHolder.element, !skipRationale)
}
