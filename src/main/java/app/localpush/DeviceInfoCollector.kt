/*
 * Builds the payload for a push endpoint registration by collecting device, locale, app and stored
 * push-preference values into a RegisterEndpointBody. The caller's method, token and session flag
 * go into the body as given, and everything else is read again on each call to
 * buildRegistrationInfo. areNotificationsEnabled reduces the system notification settings to the
 * string "ok" or "perm_not_granted".
 */
package app.localpush

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.localpush.body.RegisterEndpointBody
import appinfo.packageInfo
import java.util.Locale
import java.util.TimeZone
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.DelayedRunner
import kr.co.sysavan.sscore.SsCore
import kr.co.sysavan.sscore.UdidManager
import kr.co.sysavan.ssgamelib.R

/**
 * Collect and organize key information from the current device.
 */
internal object DeviceInfoCollector {
    val runner = DelayedRunner(AppContextHolder.appScope)

    /**
     * Reads every value fresh on each call, so a second call after a preference changes produces a
     * different body; the returned object is not cached.
     */
    suspend fun buildRegistrationInfo(method: String, token: String, updateSession: Boolean): RegisterEndpointBody {
        val cmsId = SsCore.getCmsId()
        val udid = Locale.getDefault().toLanguageTag()
        val adid = Locale.getDefault().country
        // rawOffset is in milliseconds and excludes daylight saving, so a standard UTC+9 zone
        // gives 32400000 / 1000 = 32400 and a UTC-5 zone gives -18000.
        val tzSeconds = TimeZone.getDefault().rawOffset / 1000
        val userId = UdidManager.resolveUdid()
        val appVersionName = AppContextHolder.appctx.packageInfo.versionName
        val model = Build.MODEL
        val osVersion = Build.VERSION.RELEASE.toString()
        val appBundleId = AppContextHolder.appctx.packageName
        val isTester = PushNotificationHelper.isTester()
        // Falls back to false when the paid-user preference has never been stored.
        val isPaidUser = PushPreferences.paidUser.get(false)

        val currentPaidUserState = PushPreferences.paidUser.get(false)
        // Only these two strings are produced; see areNotificationsEnabled for what counts as
        // enabled.
        val notificationOsServiceState = if (areNotificationsEnabled(AppContextHolder.appctx)) {
            "ok"
        } else {
            "perm_not_granted"
        }

        val pinkfongUserId = PushPreferences.pinkfongUserId.get(0L)
        val membershipRgToken = PushPreferences.membershipRgToken.get("")

        return RegisterEndpointBody(
            cmsId = cmsId,
            token = token,
            udid = udid,
            adid = adid,
            tzSeconds = tzSeconds,
            method = method,
            userId = userId,
            appVersionName = appVersionName,
            model = model,
            osVersion = osVersion,
            appBundleId = appBundleId,
            isTester = isTester,
            isPaidUser = isPaidUser,
            currentPaidUserState = currentPaidUserState,
            notificationOsServiceState = notificationOsServiceState,
            pinkfongUserId = pinkfongUserId,
            isUpdateSession = updateSession,
            membershipRgToken = membershipRgToken
        )
    }

    /**
     * Check whether push messages are enabled from the system settings.
     */
    private fun areNotificationsEnabled(context: Context): Boolean {
        // From API 26 the app-wide switch and the default channel's importance are checked; a
        // missing manager or channel counts as enabled.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.sspush_default_notification_channel_id)
            // The manager is obtained from the application context rather than the passed context,
            // so the channel lookup does not depend on which context the caller supplies.
            val notificationManager = ContextCompat.getSystemService(AppContextHolder.appctx, NotificationManager::class.java)

            // Either condition alone disables: app-wide notifications on but the default channel
            // set to IMPORTANCE_NONE still gives false, while a channel that does not exist yet
            // leaves only the app-wide switch deciding.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled() ||
                notificationManager?.getNotificationChannel(channelId)?.importance == NotificationManager.IMPORTANCE_NONE) {
                false
            } else {
                true
            }
        } else {
            // Before API 26 there are no channels, so only the app-wide switch is consulted.
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
