package app.localpush

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.ssgamelib.R
import kr.co.sysavan.sspush.SSPushNotificationClickedActivity

/**
 * Builds the notification of a push (channel, icon and colour of [SSPushConfig], title, message,
 * and the picture when one is given) and posts it through [NotificationPoster]. A tap opens
 * [SSPushNotificationClickedActivity] with the given extras.
 */
internal object LocalPushSender {
    suspend fun send(pushItem: SSPushExtInfo, notiId: Int, extras: Bundle) {
        val context = AppContextHolder.sharedApplication
        val config = PushNotificationHelper.config
        val clickIntent = Intent(context, SSPushNotificationClickedActivity::class.java).putExtras(extras)
        val contentIntent = PendingIntent.getActivity(
            context, notiId, clickIntent,
            (if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(context, context.getString(R.string.sspush_default_notification_channel_id))
            .setSmallIcon(if (config.notificationIcon != 0) config.notificationIcon else context.applicationInfo.icon)
            .setColor(config.notificationColor)
            .setContentTitle(pushItem.title.ifBlank { context.applicationInfo.loadLabel(context.packageManager) })
            .setContentText(pushItem.msg)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        val picture = if (pushItem.imgUrl.isBlank()) null else BitmapLoader(pushItem.imgUrl)()
        if (picture != null) {
            builder.setLargeIcon(picture)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(pushItem.msg))
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(pushItem.msg))
        }
        NotificationPoster(notiId, builder.build(), context, pushItem).run()
    }

    /** The push sync that [PushSyncContinuation] resumes. Its body is not in the sources and nothing calls it. */
    suspend fun sync(topic: String?): Any? = throw UnsupportedOperationException("sync($topic) is not in the sources")
}
