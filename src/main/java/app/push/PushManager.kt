/*
 * Turns stored and remote push data into app objects, and handles what follows a notification tap.
 * The companion parses remote JSON (notice data, download targets, and events filtered by
 * timezone, language and country) and converts stored local pushes into notification info. Local
 * push records live in SharedPreferences under the decimal string of their Int key: loadFromDb
 * reads them, removeFromDb deletes them, and cancelAlarm checks for a record before cancelling its
 * alarm. handleNotificationClick clears the badge, marks the intent as handled, saves a
 * linked-popup prefix and posts a click log on a coroutine. Instance methods register encoder
 * pairs, wrap component factories with tracing, buffer HTTP response bodies and unwrap task
 * results.
 */
package app.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaDrmException
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.edit
import app.util.CommonHelper
import app.auth.state.DownloadTarget
import app.auth.state.PatcherEvent
import app.auth.state.VersionConfig
import app.localpush.LocalPushInfo
import app.localpush.SSPushExtInfo
import app.localpush.PushNotificationHelper
import app.localpush.getLogger
import download.PatchManager
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.firebase.components.ComponentRegistrar
import j8.a1_2
import j8.b1_2
import j8.c1_2
import j8.d1_2
import j8.g1
import j8.h1_2
import j8.i1_2
import j8.j1_2
import j8.k1_2
import j8.l1_2
import j8.m1_2
import j8.n1_2
import j8.o1_2
import j8.p0_2
import j8.p1_2
import j8.q0_2
import j8.q1_2
import j8.r0_2
import j8.r1_2
import j8.s0_2
import j8.s1_2
import j8.x0_2
import j8.y0_2
import j8.z0_2
import kotlinx.coroutines.launch
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.AppPropertyStore
import kr.co.sysavan.sscore.UdidManager
import kr.co.sysavan.sspush.SSLocalPush
import m6.w2_2
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kr.co.sysavan.sscore.TaggedLogger

/**
 * Implements four interfaces; d and j are the only members marked override, and the other instance
 * methods sit beside them with the static helpers in the companion.
 */
class PushManager() :
        u9.g_2,
        w2_2,
        n8.c_2,
        rc.k_2

{
    // Discards its argument and delegates to the no-argument constructor, so every construction
    // path gives the same kind of empty object.
    constructor(ignored: Any?) : this()

    companion object{
        // Backing field for getInstance; @JvmField exposes it to Java as a plain static field, so
        // code outside getInstance can also read or replace it.
        @JvmField
        var instance:PushManager? = null
        var fallbackInstance:PushManager? = null

        // Each of these eleven properties gets its own PushManager when the companion initializes;
        // none is the object later stored in instance by getInstance.
        val handler = PushManager()
        val callback = PushManager()
        val listener = PushManager()
        val provider = PushManager()
        val converter = PushManager()
        val factory = PushManager()
        val registrar = PushManager()
        val processor = PushManager()
        val transformer = PushManager()
        val supplier = PushManager()
        val observer = PushManager()

        // Copies title and msg unchanged and normalizes only the picture reference; values that
        // are neither blank nor absolute paths, such as an http URL, pass through as given.
        fun toPushExtInfo(item: LocalPushInfo): SSPushExtInfo {
            val title = item.title
            val message = item.msg
            var pictureUri = item.pictureUri
            if (pictureUri.isBlank()) {
                // Whitespace-only values are also caught by isBlank, so a picture of "  " becomes
                // an empty string rather than being kept.
                pictureUri = ""
            } else if (pictureUri.startsWith("/")) {
                // local file paths are turned into file:// URIs
                pictureUri = File(pictureUri).toURI().toString()
            }
            // Every remaining field is given a zero or empty value, so the result carries only the
            // title, message and picture of the local record.
            return SSPushExtInfo(0, pictureUri, title, message, "", "", 0L, "", "", 0, "")
        }

        // timeProvider is not read; the expiry comes from the wall clock at call time, so two
        // calls a second apart give expiries a second apart.
        fun buildCacheConfig(timeProvider: x2.d0_2): n8.a_2 {
            val sessionData = m0.c0_2(8, 4)
            val featureFlags = t2.l_2(true, false, false)
            // settings expire one hour from now
            val expiresAt = 3600000 + System.currentTimeMillis()
            // The three numeric settings after the feature flags are fixed literals passed along
            // with the computed expiry.
            return n8.a_2(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        @Throws(JSONException::class)
        @JvmStatic
        fun parseEvent(jRoot: JSONObject): PatcherEvent? {
            val language = Locale.getDefault().language.lowercase()
            val country = Locale.getDefault().country.uppercase()
            // rawOffset excludes daylight saving, so the value is the standard offset in seconds;
            // a UTC+9 device yields 32400, and the "timezone" array must list 32400 to match.
            val timezone = (TimeZone.getDefault().rawOffset / 1000)
            val zonesJa = jRoot.optJSONArray("timezone")?.let { t ->
                Array<Int>(t.length()) {
                    t.get(it) as Int
                }
            }
            // A missing array means no limit, but an empty array matches nothing, so "timezone":
            // [] rejects every device.
            val timezoneLimited = zonesJa == null ||
                    zonesJa.contains(timezone)
            val langJa =  jRoot.optJSONArray("language")?.let{
                Array<String>(it.length()) { t ->
                    it.get(t) as String
                }
            }
            // Both sides are lowercased, so ["KO","en"] matches a device whose language is "ko".
            val languageLimited = langJa == null ||
                    langJa.map { it.lowercase() }.contains(language)
            val jsonObject = jRoot.optJSONObject("condition")
            // With no "condition" object the country check passes. Inside it, the restricted list
            // wins over the allowed list, and a missing allowed list admits every country.
            val countryLimited = jsonObject == null || run {
                val restrictJa = jsonObject.optJSONArray("restricted_country")?.let { t ->
                    Array<String>(t.length()) {
                        t.get(it) as String
                    }.map { it.uppercase() }
                }
                val allowedJa = jsonObject.optJSONArray("allowed_country")?.let { t ->
                    Array<String>(t.length()) {
                        t.get(it) as String
                    }.map { it.uppercase() }
                }
                val restricted =
                    restrictJa?.contains(country) ?: false
                val allowed =
                    allowedJa?.contains(country) ?: true
                // Example: country "US" with restricted_country ["us"] is rejected.
                // allowed_country ["KR"] alone also rejects "US". With neither list, "US" passes.
                !restricted && allowed
            }
            return if (!timezoneLimited || !languageLimited || !countryLimited) {
                null
            } else {
                var scheme = ""
                var installed = "not"
                var is_run_app = false
                var type_paid = "both"
                // When "condition" is absent the defaults above stand: no scheme, installed "not",
                // run_installed_app false and paid "both".
                jRoot.optJSONObject("condition")?.let {
                    scheme = it.optString("check_scheme", "")
                    installed = it.optString("installed", "not")
                    is_run_app = it.optBoolean("run_installed_app", false)
                    type_paid = it.optString("paid", "both")
                }
                val expose = jRoot.getJSONObject("expose")
                // 1 = times, 2 = period, 3 = until_ok
                val exposeType = when (expose.optString("type").lowercase()) {
                    "times" -> 1
                    "period" -> 2
                    "until_ok" -> 3
                    else -> 3
                }
                // A missing expose value becomes 0.
                val exposeValue = expose.optLong("value", 0L)
                // Any exception while building the event turns into null. This covers a missing
                // event_id, start_date, end_date or dialog, and any throw from parseDialogConfig.
                // One malformed event is dropped and the rest of the list is kept.
                kotlin.runCatching {
                    PatcherEvent(
                        id = jRoot.getString("event_id"),
                        begin = jRoot.getString("start_date"),
                        end = jRoot.getString("end_date"),
                        url = jRoot.optString("url", ""),
                        expose_value = exposeValue,
                        url_in_app = jRoot.optBoolean("url_in_app", false),
                        expose_type = exposeType,
                        dialog = jRoot.getJSONObject("dialog").let {
                            CommonHelper.parseDialogConfig(it)
                        },
                        checkScheme = scheme,
                        installedApp = installed,
                        runningInstalledApp = is_run_app,
                        typePaid = type_paid,
                        textMode = false
                    )
                }.getOrNull()
            }

        }

        @Throws(JSONException::class)
        @JvmStatic
        fun parseDownload(jso: JSONObject): DownloadTarget {
            return jso.getString("url").let {
                DownloadTarget(
                    url = it,
                    checksum = jso.optString("checksum", ""),
                    localPath = jso.optString("localpath", getLocalPathFromUrl(it)),
                    false
                )
            }
        }

        @JvmStatic
        fun getLocalPathFromUrl(url: String, ): String {
            return Uri.parse(url).path!!
                .substringAfterLast('/')
                .replace("/", "_")
        }

        @JvmStatic
        fun parseNoticeData(jRoot: JSONObject): VersionConfig? {
            try {
                // listdata
                val listData = parseDownload(jRoot.getJSONObject("listdata"))

                // app_info

                val appInfo = jRoot.getJSONObject("app_info")

                // When "event" is absent the chain yields null, and the constructor below
                // substitutes an empty list.
                jRoot.optJSONArray("event")?.let { t ->
                    val i =  Array<JSONObject>(t.length()) { idx ->
                    t.get(idx) as JSONObject
                }

                    i.mapNotNull { itElement ->
                        parseEvent(itElement)
                    }
                }.let { t ->

                    return VersionConfig(
                        listdata = listData,
                        notice = appInfo.optString("notice", ""),
                        patch_version = appInfo.optDouble("version", -1.0),
                        force_patch_min_version = appInfo.optInt("force_update", 0) == 1,
                        events = t ?: ArrayList<PatcherEvent>()
                    )
                }
            }catch (e: JSONException) {
                // The error is logged with an empty message and the JSONException attached.
                PatchManager.getLogger().error("", e)
            }
            return null
        }

        @JvmStatic
        fun handleNotificationClick(intent: Intent?) {
            // The badge is reset before any check, so even a null or already-handled intent clears
            // it.
            PushNotificationHelper.getLogger().verbose("SSPushNotificationClickedActivity.process")
            PushNotificationHelper.updateBadgeCount(0)

            // If intent or its extra bundle wasn't given, then nothing can be done
            // Just exit
            if (intent == null || intent.getBooleanExtra("sspush_handled", false)) {
                // Already handled, ignore...
            } else {
                // An intent without extras returns here without being marked handled.
                val extras = intent.extras ?: return
                // The flag is set on the intent before parsing, so a second pass with the same
                // Intent object takes the already-handled branch even if parsing below fails.
                intent.putExtra("sspush_handled", true)

                // try to extract push json
                CommonHelper.parseInboxMessage(
                    extras.getString("sspush_json_bundle", null)
                )?.let {pushMessage ->

                    pushMessage.linkedPopupEventIdPrefix.let {pkey ->
                        if (!pkey.isBlank()) {
                            // The linked-popup prefix is saved together with an expiry of now plus
                            // one day in milliseconds, stored as a decimal string.
                            PushNotificationHelper.getLogger().debug("Set LinkedPopupEventIdPrefix = $pkey")
                            AppPropertyStore.setProperty("sspatcher_linked_popup_event_id_prefix", pkey)
                            AppPropertyStore.setProperty(
                                "sspatcher_linked_popup_expired_time",
                                (System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1))
                                    .toString()
                            )
                        }
                    }

                    // The click log is posted on the application scope, so this method returns
                    // without waiting for the network.
                    AppContextHolder.appScope.launch {
                        sendClickLog(PushManager(), pushMessage)
                    }
                }
            }
        }

        // Reads the record stored under the key's decimal string, so key 12 reads entry "12". A
        // missing entry gives null without parsing.
        fun loadFromDb(key: Int): LocalPushInfo? {

            val SHARED_PREFS_NAME = SSLocalPush.primaryPushHolder.value as SharedPreferences
            val shared = SHARED_PREFS_NAME
            val filtered = shared.getString(key.toString(), null) ?: return null
            val result = kotlin.runCatching {
                CommonHelper.parsePushMessage(
                    JSONObject(filtered)
                )
            }
            // A record that fails to parse is logged and deleted, so the next load of that key
            // returns null at once instead of failing again.
            if (result.exceptionOrNull() != null) {
                logger.error("getFromDb parsing error", null)
                removeFromDb(key)
            }
            return result.getOrNull()
        }

        @Synchronized
        fun getInstance(): PushManager {
            if (instance == null) {
                instance = PushManager()
            }
            return instance!!
        }

        @JvmStatic
        val logger: TaggedLogger
            get() = SSLocalPush.secondaryPushHolder.value as TaggedLogger

        // Strips a known package prefix and store suffix, so
        // "com.example.apps.foo_android_googlemarket" gives "app_foo". A package without them,
        // such as "org.x.y", gives "app_org.x.y".
        fun getAppPrefix(): String {
            var pkg2 = AppContextHolder.sharedApplication.packageName
            if (pkg2.startsWith("com.example.apps.")) {
                pkg2 = pkg2.substring("com.example.apps.".length)
            }

            if (pkg2.endsWith("_android_googlemarket")) {
                pkg2 = pkg2.substring(0, pkg2.length - "_android_googlemarket".length)
            }

            return "app_" + pkg2
        }

        // A BitmapDrawable returns its own backing bitmap rather than a copy, so callers must not
        // recycle it.
        fun drawableToBitmap(context: Context, drawableRes: Int): Bitmap {
            val drawable: Drawable = context.resources.getDrawable(drawableRes, context.theme)
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }

            // Other drawables are rendered at their intrinsic size; one with no intrinsic size
            // reports -1, and createBitmap rejects that with IllegalArgumentException.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        // pushManager is not read. The callbacks run in list order are whatever the list holds
        // after chain.a returns.
        suspend fun invokeAll(pushManager: PushManager, list: List<*>, chain: t0.c0_2) {

            val callbacks = ArrayList<suspend () -> Unit>()
            chain.a(t0.g_2(list, callbacks, null))

            // every callback runs; later failures are attached to the first one
            var failure: Throwable? = null
            callbacks.forEach { callback ->
                try {
                    callback()
                } catch (e: Throwable) {
                    // Catching Throwable means a thrown cancellation is also collected, so the
                    // remaining callbacks still run before it is rethrown.
                    if (failure == null) {
                        failure = e
                    } else {
                        failure!!.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }

        @JvmStatic
        suspend fun sendClickLog(
            pushManager: PushManager,
            pushInfo: SSPushExtInfo
        ) {

            if (pushInfo.campaignId.isBlank() ||
                pushInfo.planId.isBlank()) {
                return
            }

            try {

                // Both timestamps are in seconds here: the timezone is the raw offset divided by
                // 1000, and clicked_ts is current millis divided by 1000. recved_ts is sent
                // exactly as stored in sentTime.
                val obj = JSONObject(
                    mapOf(
                        "device_lang" to Locale.getDefault().toLanguageTag(),
                        "msg_lang" to pushInfo.language,
                        "method" to pushInfo.method,
                        "country" to Locale.getDefault().country,
                        "timezone" to (TimeZone.getDefault().rawOffset) / 1000,
                        "device_id" to UdidManager.resolveUdid(),
                        "bundle_or_pkg" to AppContextHolder.sharedApplication.packageName,
                        "sdk_ver" to 2,
                        "recved_ts" to pushInfo.sentTime,
                        "clicked_ts" to System.currentTimeMillis() / 1000,
                        "campaign_id" to pushInfo.campaignId,
                    )
                )

                // An indent of 1 puts each field on its own line with one space of indentation;
                // the same text is used for the request body and the success log.
                val jsonText = obj.toString(1)  // Pretty Print

                // The target is the configured base URL plus the plan id; planId "42" gives base +
                // "/api/v3/plan/42/click_log/".
                val request = http.ArrayUtils.postJson(
                    AppContextHolder.httpClient,
                    PushNotificationHelper.config.sspushApiUrl + "/api/v3/plan/" + pushInfo.planId + "/click_log/",
                    jsonText
                )

                http.ArrayUtils.await(request)

                PushNotificationHelper.getLogger()
                    .debug("Sending click log is success.\n$jsonText")

            } catch (e: Throwable) {
                PushNotificationHelper.getLogger()
                    .error("Sending click log is failed", e)
            }
        }

        // The androidx edit helper applies changes asynchronously by default, so the entry is gone
        // from memory at once while the disk write finishes later.
        fun removeFromDb(key: Int) {
            val SHARED_PREFS_NAME = SSLocalPush.primaryPushHolder.value as SharedPreferences
            val shared = SHARED_PREFS_NAME
            shared.edit {
                remove(key.toString())
            }
        }

        fun cancelAlarm(key: Int) {
            val context = AppContextHolder.sharedApplication
            // Only keys with a stored record are cancelled; for an unknown key neither the alarm
            // nor the preferences are touched.
            if (loadFromDb(key) != null) {

                // The component, the action (the key as a string) and the request code (the key)
                // must match those used when the alarm was set; otherwise cancel finds no matching
                // PendingIntent.
                val intent = Intent(context, SSLocalPush::class.java)
                intent.action = key.toString()
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    key,
                    intent,
                    if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0
                )

                // The !! makes this throw if the system returns no AlarmManager.
                val alarmManager = androidx.core.content.ContextCompat.getSystemService(context, AlarmManager::class.java)!!
                alarmManager.cancel(pendingIntent)
                removeFromDb(key)
            }
        }

        @JvmStatic
        fun checkIndex(i1: Int, i2: Int) {
            if (i1 in 0..<i2) return
            throw IndexOutOfBoundsException("index: $i1, size: $i2")
        }

        // Checks that bytes[start, end) is well-formed UTF-8; incomplete sequences count as invalid
        fun isValidUTF8(start: Int, end: Int, byteArray: ByteArray): Boolean {
            var index = start

            // skip leading ASCII bytes
            while (index < end && byteArray[index] >= 0) {
                ++index
            }

            while (index < end) {
                val byte1 = byteArray[index++].toInt()
                if (byte1 >= 0) {
                    continue
                }

                if (byte1 < -32) { // below 0xE0: two-byte sequence
                    // Example: "é" is C3 A9, seen as -61 and -87. -61 is at least -62 (0xC2) and
                    // -87 is not above -65, so the pair is accepted, while C0 80 fails because -64
                    // is below -62.
                    if (index >= end) return false
                    // 0xC0 and 0xC1 are over-long leading bytes
                    if (byte1 < -62 || byteArray[index++] > -65) return false
                }
                else if (byte1 < -16) { // below 0xF0: three-byte sequence
                    // A three-byte sequence needs two more bytes inside the range, so fewer than
                    // two remaining returns false.
                    if (index >= end - 1) return false
                    val byte2 = byteArray[index++].toInt()
                    if (byte2 > -65
                        || byte1 == -32 && byte2 < -96 // over-long
                        || byte1 == -19 && byte2 >= -96 // surrogate
                        || byteArray[index++] > -65
                    ) return false
                }
                else { // four-byte sequence
                    // A four-byte sequence needs three more bytes inside the range.
                    if (index >= end - 2) return false
                    val byte2 = byteArray[index++].toInt()
                    // rejects over-long forms and code points above 0x10FFFF
                    if (byte2 > -65
                        || ((byte2 + 112) + (byte1 shl 28)) shr 30 != 0
                        || byteArray[index++] > -65
                        || byteArray[index++] > -65
                    ) return false
                }
            }

            return true
        }

    }

    // The cast throws ClassCastException for any other config type. Each of the 22 encoder objects
    // is passed to builder.a twice, once with each of two classes.
    fun registerEncoders(encoderConfig: s8.a_2) {
        val builder = encoderConfig as t8.d_2
        j8.d_2.a.let { encoder ->
            builder.a(s1_2::class.java, encoder)
            builder.a(j8.w_2::class.java, encoder)
        }
        j8.j_2.a.let { encoder ->
            builder.a(r1_2::class.java, encoder)
            builder.a(j8.d0_2::class.java, encoder)
        }
        j8.g_2.a.let { encoder ->
            builder.a(d1_2::class.java, encoder)
            builder.a(j8.e0_2::class.java, encoder)
        }
        j8.h_2.a.let { encoder ->
            builder.a(c1_2::class.java, encoder)
            builder.a(j8.f0_2::class.java, encoder)
        }
        j8.v_2.a.let { encoder ->
            builder.a(q1_2::class.java, encoder)
            builder.a(s0_2::class.java, encoder)
        }
        j8.u_2.a.let { encoder ->
            builder.a(p1_2::class.java, encoder)
            builder.a(r0_2::class.java, encoder)
        }
        j8.i_2.a.let { encoder ->
            builder.a(j8.e1_2::class.java, encoder)
            builder.a(j8.g0_2::class.java, encoder)
        }
        j8.s_2.a.let { encoder ->
            builder.a(o1_2::class.java, encoder)
            builder.a(j8.h0_2::class.java, encoder)
        }
        j8.k_2.a.let { encoder ->
            builder.a(l1_2::class.java, encoder)
            builder.a(j8.i0_2::class.java, encoder)
        }
        j8.m_2.a.let { encoder ->
            builder.a(k1_2::class.java, encoder)
            builder.a(j8.j0_2::class.java, encoder)
        }
        j8.p_2.a.let { encoder ->
            builder.a(j1_2::class.java, encoder)
            builder.a(j8.n0_2::class.java, encoder)
        }
        j8.q_2.a.let { encoder ->
            builder.a(i1_2::class.java, encoder)
            builder.a(j8.o0_2::class.java, encoder)
        }
        j8.n_2.a.let { encoder ->
            builder.a(g1::class.java, encoder)
            builder.a(j8.l0_2::class.java, encoder)
        }
        j8.b_2.a.let { encoder ->
            builder.a(y0_2::class.java, encoder)
            builder.a(j8.x_2::class.java, encoder)
        }
        j8.a_2.a.let { encoder ->
            builder.a(x0_2::class.java, encoder)
            builder.a(j8.y_2::class.java, encoder)
        }
        j8.o_2.a.let { encoder ->
            builder.a(h1_2::class.java, encoder)
            builder.a(j8.m0_2::class.java, encoder)
        }
        j8.l_2.a.let { encoder ->
            builder.a(j8.f1_2::class.java, encoder)
            builder.a(j8.k0_2::class.java, encoder)
        }
        j8.c_2.a.let { encoder ->
            builder.a(z0_2::class.java, encoder)
            builder.a(j8.z_2::class.java, encoder)
        }
        j8.r_2.a.let { encoder ->
            builder.a(m1_2::class.java, encoder)
            builder.a(p0_2::class.java, encoder)
        }
        j8.t.a.let { encoder ->
            builder.a(n1_2::class.java, encoder)
            builder.a(q0_2::class.java, encoder)
        }
        j8.e_2.a.let { encoder ->
            builder.a(b1_2::class.java, encoder)
            builder.a(j8.a0_2::class.java, encoder)
        }
        j8.f_2.a.let { encoder ->
            builder.a(a1_2::class.java, encoder)
            builder.a(j8.b0_2::class.java, encoder)
        }
    }

    // Maps 7 to 6 and every other code, including negatives, to 3.
    fun BillingResult_(code: Int): Int {
        return when(code) {
            7 -> 6
            else -> 3
        }
    }

    fun a(){
    }

    fun b(byteArray: ByteArray, signature: ByteArray ){
        throw IllegalStateException()
    }

    fun c(recordData: ByteArray): Map<*, *> {
        throw IllegalStateException()
    }

    // The first expression is evaluated only for its cast, which throws if the object is of
    // another type; the returned value must be a Long or the second cast throws.
    override fun d(): Any {
        i7_2.B.d() as k7_2
        return k7_2.b.b() as Long
    }

    // Keeps the component order and passes unnamed components through as they are. Named ones get
    // a factory that pushes the name as a trace, creates the original, and pops in finally, so the
    // trace stack stays balanced even when creation throws.
    fun e(registrar: ComponentRegistrar): List<*> {

        val components = registrar.getComponents()
            .map { component ->
                val name = component.name
                if (name != null) {
                    (component as com.google.firebase.components.Component<Any?>).withFactory { c -> com.google.firebase.tracing.FirebaseTrace.pushTrace(name); try { component.factory.create(c) } finally { com.google.firebase.tracing.FirebaseTrace.popTrace() } }
                } else {
                    component
                }
            }

        return components
    }

    fun f(bundleIdentifier: String, args: String): String? {
        return null
    }

    fun g(bytes: ByteArray){
    }

    fun h(byteArray: ByteArray, key: ByteArray):ByteArray {
        throw IllegalStateException()
    }

    // The factory is ignored; Glide's unit loader hands each model back unchanged as its own data.
    fun i(a_: com.bumptech.glide.load.model.MultiModelLoaderFactory): com.bumptech.glide.load.model.ModelLoader<Any, Any> {
        return com.bumptech.glide.load.model.UnitModelLoader.getInstance()
    }

    // The JSON config is not read; the result depends only on the time of the call.
    override fun j(timeProvider: x2.d0_2, config: JSONObject): n8.a_2 {

        return buildCacheConfig(timeProvider)
    }

    fun k(): com.google.android.exoplayer2.drm.ExoMediaDrm.ProvisionRequest {
        throw IllegalStateException()
    }

    // Reads the whole body into memory and closes the original in finally, so the returned body
    // stays readable after the connection is released. The content length is copied from the
    // original and may be -1 when unknown.
    fun l(body: Any?): Any {
        val responseBody = body as okhttp3.ResponseBody
        try {
            val buffer = qc.e_2()
            responseBody.source().readAll(buffer.A)
            return okhttp3.ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), buffer.A)
        }
        finally {
            responseBody.close();
        }
    }

    @Throws(IOException::class)
    fun m(response: com.google.android.gms.tasks.Task<*>): Bundle? {
        return if (response.isSuccessful) {
            response.result as Bundle?
        } else {
            // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for
            // "Rpc"; 22 is the length of the fixed prefix, used to size the builder.
            if (Log.isLoggable("Rpc", 3)) {
                val error = response.exception.toString()
                Log.d("Rpc", StringBuilder(error.length + 22).append("Error making request: ").append(error).toString())
            }
            throw IOException("SERVICE_NOT_AVAILABLE", response.exception)
        }
    }

    fun n(bytes: ByteArray){
        throw IllegalStateException()
    }

    fun o(bytes: ByteArray, list: List<*>?, type: Int, hashMap: HashMap<*, *>?): com.google.android.exoplayer2.drm.ExoMediaDrm.KeyRequest {
        throw IllegalStateException()
    }

    fun p(event: com.google.android.exoplayer2.drm.ExoMediaDrm.OnEventListener?) {
    }

    // Returns the constant 1 regardless of state.
    fun q():Int {
        return 1
    }

    fun r(bytes: ByteArray, den: com.google.android.exoplayer2.analytics.PlayerId) {
    }

    fun s(bytes: ByteArray): com.google.android.exoplayer2.decoder.CryptoConfig {
        throw IllegalStateException()
    }

    // Accepts every browser descriptor.
    fun t(context: net.openid.appauth.browser.BrowserDescriptor):Boolean {
        return true
    }

    fun u(arg1: String, arg2: ByteArray): Boolean {
        throw IllegalStateException()
    }

    @Throws(MediaDrmException::class)
    fun v(): ByteArray {
        // Every attempt to open a session fails with this MediaDrmException.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }
}
