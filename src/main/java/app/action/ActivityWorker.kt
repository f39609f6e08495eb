package app.action

import app.localpush.PushNotificationHelper as NotificationPermissionChecker
import kotlinx.coroutines.CoroutineScope

import org.cocos2dx.lib.Cocos2dxActivity

/**
 * Runs the post-notification permission check for the current activity, if there is one.
 */
suspend fun runActivityWorker() {
    // Without a current activity the check is skipped.
    val activity = Cocos2dxActivity.getActivity() ?: return
    NotificationPermissionChecker.requestNotificationPermission(activity, null, 4)
}

/** The check as Java launches it: `new ActivityWorker(null)`. */
class ActivityWorker(@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = runActivityWorker()
}
