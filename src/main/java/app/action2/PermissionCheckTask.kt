package app.action2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.permission.DelegateResultDispatcher
import app.permission.PermissionChecker
import app.permission.PermissionDialogController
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
        // Required and optional lists come from string-array resources and are both filtered
        // against PermissionChecker.availablePermissions before the dialog sees them.
        var params = SSPermissionParam(
            activity,
            res.getStringArray(R.array.permission_required).toMutableList(),
            res.getStringArray(R.array.permission_optional).toMutableList()
        )

        // 사용 가능한 권한만 남깁니다.
        params = params.copy(
            requiredPermissions = ArrayList(params.requiredPermissions.filter { perm ->
                perm in PermissionChecker.availablePermissions
            }),
            optionalPermissions = ArrayList(params.optionalPermissions.filter { perm ->
                perm in PermissionChecker.availablePermissions
            })
        )

        // The dialog controller runs on the main thread; this task stays suspended until it yields
        // a PermissionResult.
        val result: PermissionResult = withContext(
            Dispatchers.Main,
            PermissionDialogController(
                params,
                true,
                DelegateResultDispatcher(false, delegate)
            )
        )

        // Success is reported only when nothing was denied; otherwise no message is sent to the
        // client.
        if (result.deniedPermissions.isEmpty())
        {
            HostClientProxy.sendMessageToClient(
                "check_permission",
                "SUCCESS_ALL"
            )
        }
    }
}
