/*
 * Asks for missing required permissions and repeats while any stay denied, then asks once for
 * missing optional ones and returns the result of checkDeniedPermissions. A denied permission with
 * no rationale to show ends the loop unless the settings alert is enabled and the user accepts it.
 * If required permissions remain denied and forceFinishIfRequiredRequestFail is set, the app is
 * exited.
 */
package app.permission

import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.sysavan.sscore.SsCore

suspend fun SSPermissionParam.permissionRationaleChecker(
    permissionRequester: ArrayUtils,
): SSPermissionResult {

    // Below API 23 no request is made, so the result only reflects the current grant state.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // 필수 권한 요청
        var requiredDenys = requiredPerms.filter { !PermissionChecker.isPermissionGranted(it) }
        if (requiredDenys.isNotEmpty()) {
            var requiredDenyResults = permissionRequester.requestPermissions(requiredDenys)

            // 거부된 필수 권한이 남아 있는 동안 다시 요청
            while (true) {
                val deniedPerms = requiredDenyResults.filterValues { !it }.keys
                if (deniedPerms.isEmpty()) break
                // 다시 묻지 않도록 거부된 권한이 있으면 시스템 설정으로 이동할지 묻는다
                val neededShowNotice =
                    deniedPerms.any { !activity.shouldShowRequestPermissionRationale(it) }
                // If every denied permission can still show a rationale, this is skipped and those
                // permissions are requested again directly.
                if (neededShowNotice) {
                    if (!showMoveToSystemSettingsAlertIfFail) break
                    // 사용자가 "예"를 누르면 true 를 리턴
                    val moveToSystemSettings = withContext(Dispatchers.Main) {
                        moveToSystemSettingsAlert(activity)
                    }
                    if (!moveToSystemSettings) break
                }
                requiredDenys = requiredPerms.filter { !PermissionChecker.isPermissionGranted(it) }
                if (requiredDenys.isEmpty()) break
                requiredDenyResults = permissionRequester.requestPermissions(requiredDenys)
            }
        }

        // 선택 권한 요청
        val optionalDenys = optionalPerms.filter { !PermissionChecker.isPermissionGranted(it) }
        permissionRequester.requestPermissions(optionalDenys)
    }

    val permissionResult = checkDeniedPermissions()
    if (forceFinishIfRequiredRequestFail && !permissionResult.allRequiredGranted) {
        SsCore.exitApp(activity, false, 2)
    }
    return permissionResult
}
