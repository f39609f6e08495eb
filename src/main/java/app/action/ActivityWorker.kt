package app.action

import notification.NotificationPermissionChecker

import org.cocos2dx.lib.Cocos2dxActivity

/**
 * Runs the post-notification permission check for the current activity, if there is one.
 */
suspend fun runActivityWorker() {
    // Without a current activity the check is skipped.
    val activity = Cocos2dxActivity.getActivity() ?: return
    NotificationPermissionChecker.checkPostNotificationPermission(activity, null, 4)
}
