/*
 * Holds process-wide push state: the config, the logger, the lifecycle observer and the
 * permission-requested flag. initialize must run before any member that reads config, because
 * config is lateinit and throws until it is assigned. requestNotificationPermission drives the
 * user flow. It asks for POST_NOTIFICATIONS through checkPostNotificationPermission and, once that
 * is granted, may show the advertising consent dialogs. Their answer and time are stored through
 * PushPrefs. createPushClient and updateBadgeCount serve device registration and launcher badges.
 */
package app.localpush

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.SsCore
import kr.co.sysavan.ssgamelib.R
import kr.co.sysavan.sspermission.PermissionHelperActivity
import kr.co.sysavan.sspermission.SSPermissionActivityResultDelegate
import kr.co.sysavan.sspush.SSPushEmptyClient
import kr.co.sysavan.sspush.`SSPush$processLifecycleObserver$1`
import platform.AndroidUtils as AppUtils
import app.util.CallbackRunner
import app.permission.PermissionChecker
import app.permission.PermissionRequester
import app.permission.SSPermissionParam
import app.dialog.ConfirmDialog
import app.dialog.awaitDialog
import app.functions.Callback
import prefs.PrefKey
import app.permission.SSPermissionResult
import app.permission.permissionRationaleChecker
import app.permission.permissionSetupLauncher
import kr.co.sysavan.sscore.TaggedLogger

object PushNotificationHelper {

    val loggerLazy = lazy { TaggedLogger("SSPush") }
    @JvmStatic
    val logger: TaggedLogger by loggerLazy
    val eventHandler = CallbackRunner()

    init {
        // Runs once, when the object is first touched, so the listener is registered before
        // initialize or any other member executes.
        SsCore.listeners.add(LogSettingsLambda.PERMISSION_REQUESTED_RESET)
    }

    @JvmField
    val lifecycleObserver = `SSPush$processLifecycleObserver$1`()

    @JvmStatic
    lateinit var config: SSPushConfig

    /**
     * Set just before a permission request is launched. Rationale mode 4 reads it to avoid asking
     * again.
     */
    @JvmField
    var permissionRequested = false

    /**
     * Yields a time in seconds, which showAdAgreementDialog turns back into milliseconds with
     * SECONDS.toMillis.
     */
    val daysSinceInstall: Long
        get() {
            val firstInstallTime = AppUtils.getPackageInfo(
                AppContextHolder.getSharedApplication()
            ).firstInstallTime.let {
                // The install time in seconds is kept only when it precedes
                // config.consentTimestamp, otherwise 0. For example, install 1000 with
                // consentTimestamp 2000 gives 1000, and install 3000 gives 0.
                TimeUnit.MILLISECONDS.toSeconds(it)
                    .takeIf { firstInstallTime -> firstInstallTime < config.consentTimestamp }
            } ?: 0L
            // The computed value is passed to adAgreementTime.get. requestNotificationPermission
            // treats a result of 0 as the case in which the consent dialog is due.
            return PushPrefs.adAgreementTime.get(firstInstallTime)
        }

    fun initialize(config: SSPushConfig) {
        val context = AppContextHolder.getSharedApplication()
        // Assigned first, so config is already set for the posted observer and for every later
        // reader.
        this.config = config

        // Observer registration is posted through eventHandler instead of done inline, so it may
        // complete after initialize returns.
        eventHandler.post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }

        // Notification channels exist only from O on. The id, name and description come from
        // string resources. Creating a channel whose id already exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.getSystemService(context, NotificationManager::class.java)?.let { notificationManager ->
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        context.getString(R.string.sspush_default_notification_channel_id),
                        context.getString(R.string.sspush_default_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    ).apply {
                        description =
                            context.getString(R.string.sspush_default_notification_channel_desc)
                        enableLights(true)
                        enableVibration(true)
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    }
                )
            }
        }
    }

    fun initializeManually(config: SSPushConfig) {
        // Throws IllegalStateException when the manifest meta-data sspush.auto_initialize is true.
        // A missing entry reads as false, so manual initialization is then allowed.
        check(!AppContextHolder.getAppMetaData().getBoolean("sspush.auto_initialize", false)) {
            "If you want to intialize manually, set \n<meta-data\n" +
                    "            android:name=\"sspush.auto_initialize\"\n" +
                    "            android:value=\"false\" />"
        }

        initialize(config)
    }

    val adAllowed: Boolean
        get() {
            // True outside Korea, or when the install time in seconds is earlier than
            // config.consentTimestamp. The result is passed to adAgreement.get.
            val overDefaultShowDay = !SsCore.isKorea || TimeUnit.MILLISECONDS.toSeconds(
                AppUtils.getPackageInfo(
                    AppContextHolder.getSharedApplication()
                ).firstInstallTime
            ) < config.consentTimestamp
            return PushPrefs.adAgreement.get(overDefaultShowDay)
        }

    /**
     * ADM is tried before FCM. The first class that loads, has a public no-arg constructor and
     * implements PushClient is returned. Any exception moves on to the next name, so callers
     * never get null.
     */
    @JvmStatic
    fun createPushClient(): PushClient {
        val clientClassNames =
            arrayOf("kr.co.sysavan.sspush.SSPush_ADM", "kr.co.sysavan.sspush.SSPush_FCM")

        clientClassNames.forEach { className ->
            try {
                val clientCls = Class.forName(className)
                val clientConstructor = clientCls.getConstructor()
                clientConstructor.newInstance().let { client ->
                    if (client is PushClient) {
                        return client
                    }
                }
            } catch (e: Exception) {
                // Client not available, try the next one
            }
        }

        return SSPushEmptyClient()
    }

    @JvmStatic
    fun updateBadgeCount(count: Int) {
        // Without a launcher activity component there is no class name to report, so nothing is
        // broadcast.
        val className =
            AppUtils.getLaunchIntent(AppContextHolder.getSharedApplication()).component?.className
                ?: return
        try {
            Intent(
                when {
                    // From N on the com.sec action is used, below N the generic one. The package
                    // and class extras tell the receiver which launcher icon the count belongs to.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> "com.sec.intent.action.BADGE_COUNT_UPDATE"
                    else -> "android.intent.action.BADGE_COUNT_UPDATE"
                }
            ).apply {
                putExtra("badge_count", count)
                putExtra(
                    "badge_count_package_name",
                    AppContextHolder.getSharedApplication().packageName
                )
                putExtra("badge_count_class_name", className)
            }.let {
                AppContextHolder.getSharedApplication().sendBroadcast(it)
            }
        } catch (e: Exception) {
            // A failed broadcast is only logged at debug level and never reaches the caller.
            logger.debug("", e)
        }
    }

    suspend fun checkPostNotificationPermission(
        activity: Activity,
        callerLauncher: SSPermissionActivityResultDelegate?,
        rationaleResult: Int
    ): Boolean {
        // Below API 33 posting notifications needs no runtime permission, so this always reports
        // granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Pre 33
            return true
        }

        if (PermissionChecker.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            return true
        }

        // 0 is rejected, 1 never asks, 3 skips when a rationale should be shown, 4 asks only once
        when (rationaleResult) {
            0 -> throw NullPointerException()
            1 -> {
                return false
            }
            3 -> {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    return false
                }
            }
            4 -> {
                // only once
                if (permissionRequested) {
                    return false
                }
            }
        }

        val param =
            SSPermissionParam(
                activity,
                arrayListOf(Manifest.permission.POST_NOTIFICATIONS), null, 36
            )

        // Set before the request launches, so mode 4 stays blocked even if this request is
        // cancelled or throws.
        permissionRequested = true

        // Picks the requester in this order: the caller's delegate if one is given, else
        // PermissionHelperActivity when param.useHelperActivity is set, else a new
        // PermissionRequester for the activity. Each runs on the main dispatcher.
        val result = callerLauncher?.let { delegate ->
            withContext(Dispatchers.Main) { delegate.permissionRequester.requestPermissions(param) }
        } ?: if (param.useHelperActivity) {
            withContext(Dispatchers.Main) {
                PermissionHelperActivity.launch(param.activity) { param.permissionSetupLauncher(it) } as SSPermissionResult
            }
        } else {
            val requester = PermissionRequester(param.activity)
            withContext(Dispatchers.Main) { param.permissionRationaleChecker(requester) }
        }

        if (result.deniedRequiredPermissions.isNotEmpty()) {
            logger.info("Post Notification Permission denied")
        }

        // Granted means no required permission was denied. A denial is only logged, never thrown.
        return result.deniedRequiredPermissions.isEmpty()
    }

    /**
     * Asks for consent, stores the answer and the current time, then shows a dated summary. It
     * returns the user's answer whatever set reports.
     */
    suspend fun showAdAgreementDialog(context: Activity): Boolean {
        val agree = ConfirmDialog(context).run {
            builder.setTitle(config.consentTitle)
            builder.setMessage(config.consentMessage)
            positiveText = "동의"
            positiveListener = Callback { true }
            negativeText = "동의안함"
            negativeListener = Callback { false }
            // Not cancelable, so the answer comes only from the two buttons: true from the
            // positive one, false from the negative one.
            builder.setCancelable(false)
            awaitDialog()
        }

        val stored = PushPrefs.adAgreement.set(agree)
        // The consent time is written in seconds whether or not the answer was stored.
        PushPrefs.adAgreementTime.set(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        if (stored) {
            // Registration runs only when set reports the answer stored. Its exceptions are
            // logged, so the summary dialog still appears.
            try {
                createPushClient().registerDevice(false, true)
            } catch (e: Exception) {
                logger.error("", e)
            }
        }

        // daysSinceInstall is read after adAgreementTime was just written. A result of 0 falls
        // back to the current time, and any other value is seconds, so 86400 becomes 86400000 ms.
        val calendar = Calendar.getInstance().apply {
            timeInMillis =
                if (daysSinceInstall == 0L) System.currentTimeMillis() else TimeUnit.SECONDS.toMillis(
                    daysSinceInstall
                )
        }

        val strDate = SimpleDateFormat("yyyy.MM.dd", Locale.ROOT).format(calendar.time)

        val appName = AppContextHolder.getSharedApplication().applicationInfo.loadLabel(
            AppContextHolder.getSharedApplication().packageManager
        ).toString()

        // The wording follows adAllowed as read from prefs, not the local agree value.
        val message = when (adAllowed) {
            true -> StringBuilder().apply {
                append(strDate)
                append("\n")
                append(appName)
                append("의 광고성 정보 알림 수신을 동의하셨습니다.")
            }
            else -> StringBuilder().apply {
                append(strDate)
                append("\n")
                append(appName)
                append("의 광고성 정보 알림 수신을 거부하셨습니다.")
            }
        }.toString()

        // A single acknowledgement button, and its result is ignored.
        ConfirmDialog(context).run {
            builder.setMessage(message)
            positiveText = "확인"
            positiveListener = Callback { true }
            awaitDialog()
        }

        return agree
    }

    suspend fun requestNotificationPermission(
        activity: Activity,
        callerLauncher: SSPermissionActivityResultDelegate?,
        rationaleResult: Int
    ) {
        // Consent is considered only after notification permission is granted.
        val enabled = checkPostNotificationPermission(activity, callerLauncher, rationaleResult)

        if (!enabled) {
            return
        }

        if (config.consentEnabled) {
            // The consent dialog is shown only in Korea and only while daysSinceInstall is 0. Its
            // return value is unused here.
            if (SsCore.isKorea && daysSinceInstall == 0L) {
                showAdAgreementDialog(activity)
            }
        }
    }

}

/** The test-mode flag the endpoint body reports as is_tester. */
fun PushNotificationHelper.isTester() = config.defaultAdConsent

/** The consent keys of PrefsStore, typed. */
@Suppress("UNCHECKED_CAST")
object PushPrefs {
    val adAgreement = PrefsStore.isAdAllowed as PrefKey<Boolean>
    val adAgreementTime = PrefsStore.adAllowedConfirmTimestamp as PrefKey<Long>
}

/** AppContextHolder's Java getters, as the push files call them. */
internal fun AppContextHolder.getSharedApplication() = sharedApplication
internal fun AppContextHolder.getAppMetaData() = appMetaItem

/** The logger under the getter name Kotlin callers use. */
fun PushNotificationHelper.getLogger() = logger
