/*
 * Runs the rationale check on the main thread only when no required permission was reported
 * denied; otherwise it returns without requesting anything.
 */
package app.permission

import kr.co.sysavan.sspermission.SSPermissionActivityResultDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SSPermissionActivityResultDelegate.delegateResultDispatcher(
    hasRequiredDenied: Boolean,
    extra: SSPermissionParam,
) {
    if (!hasRequiredDenied) {
        withContext(Dispatchers.Main) {
            extra.permissionRationaleChecker(permissionRequester)
        }
    }
}
