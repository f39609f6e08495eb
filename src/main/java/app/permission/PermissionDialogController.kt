package app.permission

import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.SsCore

suspend fun SSPermissionParam.permissionDialogController(
    isUserInitiatedPermission: Boolean,
    onReview: suspend (SSPermissionParam) -> Unit,
): SSPermissionResult {
    val sp = AppContextHolder.sharedApplication.getSharedPreferences("SHOW_PERMISSION_DIALOG", Context.MODE_PRIVATE)
    // 권한 안내 대화상자는 저장된 플래그가 켜져 있고 한국일 때만 보여줌
    val isShowPermDialog = AppContextHolder.sharedApplication.getSharedPreferences("SHOW_PERMISSION_DIALOG", Context.MODE_PRIVATE).getBoolean("SHOW_PERMISSION_DIALOG", true) && SsCore.isKorea
    if (isShowPermDialog) {
        // Waits for the dialog callback; cancelling the caller dismisses the dialog.
        suspendCancellableCoroutine<Unit> { s ->
            val dialog = SSPermissionDialog(this, ConfirmClickListener(s))
            // Not cancelable, so the dialog cannot close without firing the callback that resumes
            // the wait.
            dialog.setCancelable(false)
            dialog.show()
            // waiting for user's action.
            s.invokeOnCancellation { dialog.dismiss() }
        }
    }

    // The copy gets its own optional list, so dropping it leaves the caller's list whole.
    val cloned = PermissionParam.copy(this, null, null, ArrayList(optionalPerms), 59)
    // Optional permissions are dropped when the user started the request or no dialog was shown.
    if (isUserInitiatedPermission || !isShowPermDialog) {
        cloned.optionalPerms.clear()
    }
    onReview.invoke(cloned)
    val permRet = cloned.checkDeniedPermissions()

    // Once the dialog was shown and every required permission is granted, the flag is turned off,
    // so it is not shown again.
    if (isShowPermDialog && permRet.allRequiredGranted) {
        sp.edit().apply {
            putBoolean("SHOW_PERMISSION_DIALOG", false)
            apply()
        }
    }
    return permRet
}
