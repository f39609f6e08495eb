/*
 * Builds required and optional permission lists from string-array resources and keeps only entries
 * found in PermissionChecker.defaultState. It then runs the permission dialog flow on the main
 * thread. "SUCCESS_ALL" is sent under "check_permission" only when no permission is denied;
 * otherwise nothing is sent.
 */
package app.action2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.permission.PermissionChecker
import app.permission.PermissionParam
import app.permission.delegateResultDispatcher
import app.permission.permissionDialogController
import app.permission.PermissionResult
import app.permission.SSPermissionParam
import kr.co.sysavan.cocos2dx.common.HostClientProxy
import kr.co.sysavan.cocos2dx.common.SSGameLibActivity
import kr.co.sysavan.ssgamelib.R

class PermissionCheckTask(private val activity: SSGameLibActivity)
{
    suspend fun execute()
    {
        val delegate = activity.permissionDelegate
        val res = activity.resources
        var params = SSPermissionParam(
            activity,
            ArrayList(res.getStringArray(R.array.permission_required).toList()),
            ArrayList(res.getStringArray(R.array.permission_optional).toList()),
            56
        )

        // 사용 가능한 권한만 남깁니다.
        params = PermissionParam.copy(
            params, null,
            ArrayList(params.requiredPerms.filter { perm ->
                perm in PermissionChecker.defaultState.value as Array<*>
            }),
            ArrayList(params.optionalPerms.filter { perm ->
                perm in PermissionChecker.defaultState.value as Array<*>
            }),
            57
        )

        // withContext suspends until the dialog controller returns a PermissionResult, so the
        // check below always sees the finished outcome.
        val result: PermissionResult = withContext(Dispatchers.Main) {
            params.permissionDialogController(true) { delegate.delegateResultDispatcher(false, it) }
        }

        // Both denied lists must be empty; a single denial, required or optional, skips the
        // message.
        if (result.deniedRequiredPermissions.isEmpty() && result.deniedOptionalPermissions.isEmpty())
        {
            HostClientProxy.sendMessageToClient(
                "check_permission",
                "SUCCESS_ALL"
            )
        }
    }
}
