/*
 * Posts one prepared notification unless the app is visible and the config forbids showing it in
 * the foreground. run checks the process lifecycle, hands the notification to NotificationManager,
 * refreshes the launcher badge on releases before O, then logs on the main dispatcher. If the
 * NotificationManager service can't be obtained, nothing happens, not even the log.
 */
package app.localpush

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationPoster(
    private val notificationId: Int,
    private val notification: Notification,
    private val context: Context,
    private val badgeCountRef: SSPushExtInfo
) {

    suspend fun run() {
        // STARTED or later means the app is visible. With showInForeground false, the notification
        // is dropped here, not deferred.
        if (!PushNotificationHelper.config.showInForeground && ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
                Lifecycle.State.STARTED
            )
        ) {
            return
        }
        ContextCompat.getSystemService(context, NotificationManager::class.java)?.run {
            notify(notificationId, notification)
            // Below O the badge is sent by broadcast. A count of zero or less is never sent, so
            // this path does not clear an existing badge.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (badgeCountRef.badgeCount > 0) {
                    PushNotificationHelper.updateBadgeCount(badgeCountRef.badgeCount)
                }
            }

            withContext(Dispatchers.Main) {
                onNotificationPosted()
            }
        }

    }

    private fun onNotificationPosted() {
        PushNotificationHelper.logger.debug("Notification posted: $notificationId")
    }
}
