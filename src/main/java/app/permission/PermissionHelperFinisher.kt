/*
 * Invokes the registered child callback on this activity, if one is set, then finishes the
 * activity.
 */
package app.permission

import kr.co.sysavan.sspermission.PermissionHelperActivity

suspend fun PermissionHelperActivity.permissionHelperFinisher() {
    PermissionHelperActivity.child?.invoke(this)
    finish()
}
