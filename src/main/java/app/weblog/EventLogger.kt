/*
 * Records app events as JSON rows in a local database and uploads them in batches to logUrl.
 * Callers use logEvent or recordEvent, which stamp each event with local time and launch a
 * background insert task; that task then schedules sendPendingLogs on the shared task runner. The
 * database, preferences and app version are created lazily and shared by all tasks. loggingEnabled
 * gates recording, sendingEnabled gates uploads while events stay stored, and debugEnabled turns
 * on a debug line per event.
 */
package app.weblog

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.DelayedRunner
import kr.co.sysavan.sscore.ElapsedTimer
import kr.co.sysavan.sscore.NetworkState
import kr.co.sysavan.sscore.SsCore
import kr.co.sysavan.sscore.UdidManager
import network.await
import okhttp3.FormBody
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import util.Monitor
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kr.co.sysavan.sscore.TaggedLogger

object EventLogger {

    private val logger = app.util.CommonHelper.loggerFor({})
    private val monitor = Monitor()

    var logUrl = "https://weblog.example/app-logs"
    var loggingEnabled = true
    var sendingEnabled = true
    var debugEnabled = true

    internal const val TIME_SPAN_FOR_EVENTS_MS: Long = 2000L

    /**
     * Falls back to an empty string when the package has no versionName.
     */
    private val appVersion: String by lazy {
        val context = AppContextHolder.sharedApplication
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
    /**
     * The first caller blocks until the database opens; Kotlin's lazy is synchronized by default,
     * so later callers reuse that same DAO.
     */
    private val databaseLazy by lazy {
        runBlocking { WebLogDatabaseOpener().open() }
    }
    private val preferencesLazy by lazy {
        AppContextHolder.sharedApplication.getSharedPreferences(
            "ssweblog",
            Context.MODE_PRIVATE,
        )
    }

    /**
     * SupervisorJob keeps one failed insert or send coroutine from cancelling the others in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val taskRunner = DelayedRunner(scope)
    private val elapsedTimer = ElapsedTimer(false)

    // Sends stored events in batches of 20 and removes them, until none are left or a send fails.
    internal suspend fun sendPendingLogs() {
        // When sending is off or offline, nothing is sent and events stay stored for a later call.
        if (!sendingEnabled || !NetworkState.isConnected()) return
        while (true) {
            val events = getDatabase().getEvents(20)
            if (events.isEmpty()) return
            val logs = JSONArray()
            for (event in events) {
                // Rows whose data isn't valid JSON are skipped, so logs can hold fewer entries
                // than events.
                runCatching { logs.put(JSONObject(event.data)) }
            }
            val payload = JSONObject()
            // timezone is the raw offset in seconds, without daylight saving; a rawOffset of
            // 32400000 ms becomes "32400".
            val fields = arrayOf<Pair<String, Any?>>(
                "id" to UdidManager.udid,
                "cms_id" to SsCore.cmsId,
                "app_id" to SsCore.storeAppId,
                "lang" to Locale.getDefault().language,
                "timezone" to (TimeZone.getDefault().rawOffset / 1000).toString(),
                "os" to "android",
                "device" to Build.DEVICE,
                "model" to Build.MODEL,
                "os_ver" to Build.VERSION.RELEASE.toString(),
                "app_ver" to appVersion,
                "country" to Locale.getDefault().country.lowercase(Locale.ROOT),
                "variant" to SsCore.ssVariant,
                "log" to logs,
            )
            for ((key, value) in fields) {
                // putOpt skips null values, so a missing cms_id or variant is left out of the
                // payload.
                payload.putOpt(key, value)
            }
            try {
                // With no parseable entries no request is made, but the batch is still deleted
                // below, so the same bad rows aren't fetched on every loop.
                if (logs.length() > 0) {
                    val body = FormBody.Builder().add("data", payload.toString()).build()
                    val request = Request.Builder().url(logUrl).post(body).build()
                    AppContextHolder.httpClient.newCall(request).await()
                    logger.d("Sending logs was completed. event count:" + logs.length(), null)
                    val sent = Array(logs.length()) { index -> logs.get(index) as JSONObject }
                    for (log in sent) {
                        logger.d("- $log")
                    }
                }
                // Reached only when the upload returned without throwing, so a failed send leaves
                // the batch stored.
                getDatabase().deleteUntil(events.last().id)
            } catch (e: Exception) {
                logger.e("", e)
                // Any failure ends this call; the unsent batch waits for the next sendPendingLogs.
                return
            }
        }
    }

    fun getDatabase() = databaseLazy

    private fun currentTimeString(): String {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1; every field is zero-padded local time.
        return String.format(
            Locale.ROOT,
            "%04d-%02d-%02d %02d:%02d:%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            calendar.get(Calendar.SECOND),
        )
    }

    fun getPreferences(): SharedPreferences = preferencesLazy

    /**
     * Exceptions from the caller's block or from recording are caught and logged, so this never
     * throws to its caller.
     */
    fun logEvent(eventId: String, block: (MutableMap<String, Any?>) -> Unit) {
        val params = LinkedHashMap<String, Any?>()
        val error = runCatching {
            block(params)
            recordEvent(eventId, params)
        }.exceptionOrNull()
        if (error != null) {
            logger.e("logEvent($eventId) { } threw exception.", error)
        }
    }

    private fun enqueueEvent(
        eventId: String,
        time: String,
        printLog: Boolean,
        params: Map<String, Any?>,
        async: Boolean,
    ) {
        try {
            val json = JSONObject()
            json.put("event", eventId)
            json.put("time", time)
            // Params go in after event and time, so a param named "event" or "time" replaces those
            // values.
            for ((key, value) in params) {
                json.put(key, value)
            }
            if (printLog) {
                logger.d(
                    "logEvent: [" + eventId + "] " +
                        params.entries.joinToString(" , ") { "${it.key}=${it.value}" },
                    null,
                )
            }
            // The async branch returns at once; the other blocks the caller until the event is
            // stored and a send has been tried.
            if (async) {
                scope.launch { EventInsertTask(json).run() }
            } else {
                runBlocking { EventInsertAndSendTask(json).run() }
            }
        } catch (e: JSONException) {
            logger.d("invalid json : event_id($eventId)", null)
        }
    }

    fun recordEvent(eventId: String, params: Map<String, Any?>) {
        if (!loggingEnabled) return
        enqueueEvent(eventId, currentTimeString(), debugEnabled, params, true)
    }

    fun logEvent(eventId: String, vararg params: Pair<String, Any?>) {
        // If a key appears twice, toMap keeps the last pair's value.
        recordEvent(eventId, params.toMap())
    }
}
