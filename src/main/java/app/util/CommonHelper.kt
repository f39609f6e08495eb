/*
 * Gathers unrelated helpers behind one class. The companion object parses JSON into push, inbox,
 * popup, dialog and settings objects, validates UTF-8, deletes emoji around the cursor, dispatches
 * local broadcasts, reuses pooled connections, opens custom tabs and drives lifecycle events. The
 * instance methods are small adapters for the many implemented interfaces. Logging runs from
 * loggerFor through getLogger, which shares the TaggedLogger.loggers map, and then through
 * logMessage, which caches TaggedLogger.minLevel after its first successful lookup. The settings
 * parser j hands its "session" object to parseSessionConfig, getPatcherDatabase keeps its database
 * in PatcherDatabase.instance, and several helpers read AppContextHolder.sharedApplication.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.ReportFragmentCallbacks
import androidx.room.Room
import app.auth.AuthCancelledException
import app.auth.AuthFailureResult
import app.auth.ErrorTypeException
import app.auth.PidException
import app.auth.state.DownloadTarget
import app.auth.state.EventDialog
import app.auth.state.ListData
import app.bravarel.BravaRelDialog
import app.localpush.LocalPushInfo
import app.localpush.SSPushExtInfo
import app.push.PushManager
import browser.UrlOpener
import com.google.android.gms.internal.measurement.i7_2
import com.google.android.gms.internal.measurement.k7_2
import com.google.android.gms.internal.measurement.m3_2
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.util.ByteBufferUtil
import events.EventType
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.Reference
import java.net.Socket
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.text.ParseException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kr.co.sysavan.android_npk2.NPKApi
import kr.co.sysavan.sscore.ActivityTracker
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.LogLevel
import kr.co.sysavan.sscore.TaggedLogger
import kr.co.sysavan.sspatcher.db.PatcherDatabase
import m6.w2_2
import net.openid.appauth.AuthorizationException
import npk.NpkPackage
import org.json.JSONException
import okhttp3.Address
import okhttp3.RequestBody
import okhttp3.Route
import okhttp3.internal.platform.Platform
import org.json.JSONObject
import t2.e0_2

/**
 * Each override below implements a member of one of the listed interfaces. Most are one-step
 * adapters, casts or no-ops, and the substantive logic sits in the companion helpers and in e, g
 * and j.
 */
open class CommonHelper() : i1.d_2, l3.a_2, v2.a_2, w2.c_2, x2.u_2, r2.c_2, x2.j_2, bc.q_2,
    d3.a_2, k0.f_2, u9.g_2, w2_2, m3.d_2, n8.c_2, r2.j_2, rc.k_2, t0.b_2, q6.h_2, fc.m_2, pc.a_2, v8.a_2 {

    constructor(mode: Int) : this()

    constructor(owner: Any?) : this()

    /**
     * Kind 21 requires both preorder timestamps as longs, and any other kind requires
     * percentageDiscount as an int. A missing or mistyped key throws JSONException out of the
     * constructor.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject, kind: Int) : this() {
        if (kind != 21) {
            json.getInt("percentageDiscount")
        } else {
            json.getLong("preorderReleaseTimeMillis")
            json.getLong("preorderPresaleEndTimeMillis")
        }
    }

    /**
     * sInstanceA, sInstanceI and sInstanceL start null and can be reassigned by callers. The other
     * instances are created once, when the companion object is initialized.
     */
    companion object {
        @JvmField var sInstanceA: CommonHelper? = null
        @JvmField var sInstanceI: CommonHelper? = null
        @JvmField var sInstanceL: CommonHelper? = null
        @JvmField val sInstanceB: CommonHelper = CommonHelper()
        @JvmField val sInstanceC: CommonHelper = CommonHelper()
        @JvmField val sInstanceD: CommonHelper = CommonHelper()
        @JvmField val sInstanceE: CommonHelper = CommonHelper()
        @JvmField val sInstanceF: CommonHelper = CommonHelper()
        @JvmField val sInstanceG: CommonHelper = CommonHelper()
        @JvmField val sInstanceH: CommonHelper = CommonHelper()
        @JvmField val sInstanceJ: CommonHelper = CommonHelper()
        @JvmField val sInstanceK: CommonHelper = CommonHelper()
        @JvmField val sInstanceM: CommonHelper = CommonHelper()

        /**
         * Only "reqcode" and "firetime" are required, and their absence throws JSONException.
         * Every other field falls back to an empty string, false or 0.
         */
        @JvmStatic
        @Throws(ParseException::class, JSONException::class)
        fun parsePushMessage(json: JSONObject): LocalPushInfo {
            val requestCode = json.getInt("reqcode")
            val calendar = Calendar.getInstance()
            // The shared formatter is used under its own monitor, so concurrent parses are
            // serialized. An unparseable time throws ParseException, and a null parse result fails
            // on the !! assertion.
            calendar.time = synchronized(LocalPushInfo.DATE_FORMAT) { LocalPushInfo.DATE_FORMAT.parse(json.getString("firetime"))!! }
            val msg = json.optString("msg", "")
            val data = json.optString("data", "")
            return LocalPushInfo(
                requestCode,
                calendar,
                msg,
                data,
                json.optString("picturepath", ""),
                json.optString("title", ""),
                json.optBoolean("silentmode", false),
                json.optInt("noti_id", 0)
            )
        }

        @JvmStatic
        fun buildAuthResult(intent: Intent?, resultCode: Int): AuthFailureResult {
            // Any nonzero result code counts as completed. For example, 0 gives false and -1 gives
            // true.
            val completed = resultCode != 0
            var error: PidException? = null
            // A null intent yields no error. With an intent, the error is taken from the
            // AuthorizationException it carries, if any.
            if (intent != null) {
                val authError = AuthorizationException.fromIntent(intent)
                if (authError != null) {
                    error = app.auth.PidError.fromThrowable(authError)
                }
                intent.getStringExtra("access_token")
                return AuthFailureResult(completed, error)
            }
            return AuthFailureResult(completed, null)
        }

        /**
         * Walks pool.d in iteration order and hands only the first connection that g accepts for
         * this address and route to allocation.a. If none matches, the method does nothing.
         */
        @JvmStatic
        fun dispatchToMatchingRequest(connectionPool: fc.j_2, address: Address, allocation: ic.d_2, route: Route?) {
            for (connection in (connectionPool.d as ArrayDeque<ic.a_2>)) {
                if (connection.g(address, route)) {
                    allocation.a(connection, true)
                    break
                }
            }
        }

        @JvmStatic
        fun createWebViewEventIntent(key: Int, type: EventType): Intent {
            return Intent("WEBVIEW_EVENT").putExtra("EXTRA_KEY", key).putExtra("EXTRA_TYPE", type)
        }

        /**
         * The database is built on the first call and then reused through
         * PatcherDatabase.instance. The throw is reached only if instance is still null after that
         * step.
         */
        @JvmStatic
        fun getPatcherDatabase(): PatcherDatabase {
            if (PatcherDatabase.instance == null) {
                PatcherDatabase.instance = Room.databaseBuilder(
                    AppContextHolder.sharedApplication,
                    PatcherDatabase::class.java,
                    "sspatcher_db"
                ).build()
            }
            return PatcherDatabase.instance
                ?: throw UninitializedPropertyAccessException("lateinit property db has not been initialized")
        }

        /**
         * Returns the logger named after the class that declares [configure], then lets it configure the logger.
         */
        @JvmStatic
        fun loggerFor(configure: (TaggedLogger) -> Any?): TaggedLogger {
            // The name comes from the class of the lambda. "app.foo.BarKt$init$1" is cut at "Kt$"
            // to "app.foo.Bar" and then reduced to "Bar". "app.foo.Baz$qux$1" is cut at "$" to
            // "Baz". A name with no "$" keeps its full form up to the last dot.
            var name = configure.javaClass.name
            var separator = "Kt$"
            if (!name.contains("Kt$")) {
                separator = "$"
                if (name.contains("$")) {
                    name = name.substringBefore(separator)
                }
            } else {
                name = name.substringBefore(separator)
            }
            // The logger is configured on every call, even when getLogger returns an instance
            // cached by an earlier call for the same name.
            val logger = getLogger(name.substringAfterLast("."))
            configure(logger)
            return logger
        }

        @JvmStatic
        fun getLogger(name: String): TaggedLogger {
            val loggers = TaggedLogger.loggers
            // Lookup and insert share one lock, so concurrent callers get the same TaggedLogger for a
            // name.
            return synchronized(loggers) {
                var logger = loggers[name]
                if (logger == null) {
                    logger = TaggedLogger(name)
                    loggers[name] = logger
                }
                logger
            }
        }

        /**
         * The segment is left open with no close(), so only stroking it draws anything.
         */
        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /**
         * Deletes around a collapsed cursor only when the resulting range overlaps an EmojiSpan.
         * With inCodePoints the lengths count code points, so surrogate pairs count as one;
         * otherwise they count chars.
         */
        @JvmStatic
        fun deleteSurroundingEmoji(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Negative lengths and missing arguments return false before the editable is touched.
            if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // A real selection (start != end) or a missing cursor returns false. The method works
            // only around a caret.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (inCodePoints) {
                // Step back by code points; -1 when a surrogate pair is broken
                start = -1
                var remainingBefore = Math.max(beforeLength, 0)
                val lengthBefore = editable.length
                if (selectionStart >= 0 && lengthBefore >= selectionStart && remainingBefore >= 0) {
                    var index = selectionStart
                    var waitingHighSurrogate = false
                    while (true) {
                        if (remainingBefore == 0) {
                            start = index
                            break
                        }
                        // Example: in "ab😀" with the cursor at 4 and beforeLength 1, index 3 is a
                        // low surrogate and sets waitingHighSurrogate. Index 2 is its high
                        // surrogate and consumes the count, so start becomes 2.
                        index--
                        if (index < 0) {
                            // Running off the front of the text clamps start to 0 when counts
                            // remain. A low surrogate with no high surrogate before it leaves
                            // start at -1.
                            if (!waitingHighSurrogate) {
                                start = 0
                            }
                            break
                        }
                        val c = editable[index]
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                break
                            }
                            waitingHighSurrogate = false
                            remainingBefore--
                        } else if (!Character.isSurrogate(c)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(c)) {
                            break
                        } else {
                            waitingHighSurrogate = true
                        }
                    }
                }
                // Step forward by code points; -1 when a surrogate pair is broken
                end = -1
                var remainingAfter = Math.max(afterLength, 0)
                val length = editable.length
                if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                    var index = selectionEnd
                    var waitingLowSurrogate = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = index
                            break
                        }
                        // Reaching the end of the text clamps end to length, unless a high
                        // surrogate is still waiting for its low half, in which case end stays -1.
                        if (index >= length) {
                            if (!waitingLowSurrogate) {
                                end = length
                            }
                            break
                        }
                        val c = editable[index]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                break
                            }
                            remainingAfter--
                            index++
                            waitingLowSurrogate = false
                        } else if (!Character.isSurrogate(c)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(c)) {
                            break
                        } else {
                            index++
                            waitingLowSurrogate = true
                        }
                    }
                }
                // Either scan meeting a broken surrogate pair rejects the whole deletion.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Char-based range, clamped to the text. For example, a cursor at 2 with
                // beforeLength 5 gives start 0.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }
            // A span is returned when it overlaps [start, end). A span that only touches the range
            // edge may not count, depending on getSpans.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans != null && spans.size > 0) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The range grows to cover every EmojiSpan it touches, so a span is removed
                    // whole rather than partly.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // Wrapping the delete in a batch edit makes the input method see the change as a
                // single update.
                inputConnection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            }
            // Returns false when no EmojiSpan overlaps the range; nothing is deleted then.
            return false
        }

        @JvmStatic
        fun installLifecycleDispatcher(activity: Activity) {
            // On API 29 and later, lifecycle callbacks are registered directly on the activity.
            // The report fragment is added on every level.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(ReportFragmentCallbacks.create())
            }
            val fragmentManager = activity.fragmentManager
            // The fixed tag makes the call idempotent: a second call finds the fragment and adds
            // nothing.
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit()
                // Executing pending transactions right away puts the fragment under its tag before
                // this method returns, so an immediate repeat call cannot add a duplicate.
                fragmentManager.executePendingTransactions()
            }
        }

        @JvmStatic
        @JvmName("openChromeTab")
        fun openChromeTab(activity: Activity, url: String): Result<Unit> {
            val builder = CustomTabsIntent.Builder()
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()
            val uri = Uri.parse(url)
            // The tab is pinned to that browser package only when it has a launch intent.
            // Otherwise the system picks the handler.
            if (AppContextHolder.sharedApplication.packageManager
                    .getLaunchIntentForPackage("com.android.chrome") != null
            ) {
                customTabsIntent.intent.setPackage("com.android.chrome")
            }
            val result = runCatching {
                customTabsIntent.intent.data = uri
                ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
            }
            // Fall back to a plain URL open when the custom tab could not be started
            if (result.exceptionOrNull() != null) {
                runCatching {
                    UrlOpener.openUrl(Uri.parse(url))
                }
            }
            // The returned Result reflects only the custom tab attempt, so it is a failure even
            // when the fallback opened the URL.
            return result
        }

        @JvmStatic
        fun parsePopupData(response: String): ListData? {
            // Malformed JSON returns null. Valid JSON without a "data" object gives a ListData
            // built on an empty object.
            return runCatching {
                val data = JSONObject(response).optJSONObject("data")
                ListData(data ?: JSONObject())
            }.getOrNull()
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseDialogConfig(dialogJson: JSONObject): EventDialog {
            // The type is compared after lowercasing, so "IMAGE" and "Image" both select the image
            // dialog. Any other value builds a text dialog.
            val type = dialogJson.getString("type").lowercase(Locale.ROOT)
            return if (type == "image") {
                val imageJson = dialogJson.getJSONObject("image")
                val image = PushManager.parseDownload(imageJson)
                // The image's path is resolved inside the app cache directory.
                val imagePath = File(AppContextHolder.sharedApplication.cacheDir, image.path).absolutePath
                val localImage = DownloadTarget(image.url, image.hash, imagePath, true)
                // Rects are given as [x, y, width, height]
                val okRectArray = dialogJson.optJSONArray("ok_rect")
                val okRect = if (okRectArray != null) {
                    val values = Array(okRectArray.length()) { okRectArray.get(it) as Int }
                    // Example: [10, 20, 100, 50] becomes Rect(10, 20, 110, 70). Fewer than four
                    // entries throw an index exception, and a non-Int entry throws
                    // ClassCastException.
                    Rect(values[0], values[1], values[2] + values[0], values[3] + values[1])
                } else {
                    null
                }
                val closeRectArray = dialogJson.optJSONArray("close_rect")
                val closeRect = if (closeRectArray != null) {
                    val values = Array(closeRectArray.length()) { closeRectArray.get(it) as Int }
                    Rect(values[0], values[1], values[2] + values[0], values[3] + values[1])
                } else {
                    null
                }
                EventDialog(2, null, null, null, null, localImage, okRect, closeRect, 30)
            } else {
                // "title", "message" and "close_btn" are required and throw JSONException when
                // missing. "ok_btn" defaults to an empty string.
                EventDialog(
                    1,
                    dialogJson.getString("title"),
                    dialogJson.getString("message"),
                    dialogJson.optString("ok_btn", ""),
                    dialogJson.getString("close_btn"),
                    null, null, null, 224
                )
            }
        }

        @JvmStatic
        fun parseInboxMessage(jsonString: String?): SSPushExtInfo? {
            // A null string or malformed JSON gives null rather than throwing.
            val message = if (jsonString == null) {
                null
            } else {
                runCatching {
                    val json = JSONObject(jsonString)
                    // A missing "sent_time" defaults to the current time in seconds, not
                    // milliseconds.
                    SSPushExtInfo(
                        json.optInt("badge_cnt", 0),
                        json.optString("img_url"),
                        json.optString("title"),
                        json.optString("msg", ""),
                        json.optString("campaign_id", ""),
                        json.optString("plan_id", ""),
                        json.optLong("sent_time", System.currentTimeMillis() / 1000),
                        json.optString("language", ""),
                        json.optString("method", ""),
                        json.optInt("max_show_cnt", 0),
                        json.optString("linked_popup_event_id_prefix", "")
                    )
                }.getOrNull()
            }
            return message
        }

        /**
         * Matches the intent against the receivers registered for its action under manager.b. The
         * matches are queued as one entry on manager.d, and a message with what=1 is posted on
         * manager.e unless one is already pending. Delivery happens later, not inside this call.
         */
        @JvmStatic
        fun sendBroadcastLocally(context: Context, intent: Intent) {
            val manager = f1.b_2.a(context)
            synchronized(manager.b) {
                val action = intent.action
                val resolvedType = intent.resolveTypeIfNeeded(manager.a.contentResolver)
                val data = intent.data
                val scheme = intent.scheme
                val categories = intent.categories
                // Logging of each matching step is switched on by a flag bit on the intent itself.
                val debug = (intent.flags and 8) != 0
                if (debug) {
                    Log.v(
                        "LocalBroadcastManager",
                        "Resolving type $resolvedType scheme $scheme of intent $intent"
                    )
                }
                // Only records registered under the exact action are considered, and an action
                // with no list does nothing.
                val entries = manager.c.get(intent.action) as ArrayList<f1.a_2>?
                if (entries != null) {
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Action list: $entries")
                    }
                    var receivers: ArrayList<f1.a_2>? = null
                    for (index in entries.indices) {
                        val record = entries[index]
                        if (debug) {
                            Log.v(
                                "LocalBroadcastManager",
                                "Matching against filter " + record.a
                            )
                        }
                        // A record whose c is already set was matched earlier in this pass and is
                        // skipped, so one target is never queued twice for one broadcast.
                        if (record.c) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter's target already added")
                            }
                        } else {
                            val match: Int = record.a.match(
                                action,
                                resolvedType,
                                scheme,
                                data,
                                categories,
                                "LocalBroadcastManager"
                            )
                            // IntentFilter.match returns a negative code on a mismatch, and the
                            // when below maps those codes to reasons for the log.
                            if (match >= 0) {
                                if (debug) {
                                    Log.v(
                                        "LocalBroadcastManager",
                                        "  Filter matched!  match=0x" + Integer.toHexString(match)
                                    )
                                }
                                if (receivers == null) {
                                    receivers = ArrayList()
                                }
                                receivers.add(record)
                                record.c = true
                            } else if (debug) {
                                Log.v(
                                    "LocalBroadcastManager",
                                    "  Filter did not match: " + when (match) {
                                        -4 -> "category"
                                        -3 -> "action"
                                        -2 -> "data"
                                        -1 -> "type"
                                        else -> "unknown reason"
                                    }
                                )
                            }
                        }
                    }
                    // The c marks are cleared once matching ends, so the same records can match
                    // the next broadcast.
                    if (receivers != null) {
                        for (index in receivers.indices) {
                            receivers[index].c = false
                        }
                        // Queuing happens only when at least one filter matched. An intent with no
                        // matches is dropped silently.
                        manager.d.add(m3_2(8, intent, receivers))
                        if (!manager.e.hasMessages(1)) {
                            manager.e.sendEmptyMessage(1)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun showDialogMessage(activityParam: Activity?, message: String?) {
            // With no explicit activity, the tracker's current activity is used. When both are
            // null, nothing is shown.
            val activity: Activity? = if (activityParam != null) {
                activityParam
            } else {
                val current = ActivityTracker.currentActivity()
                if (current == null) null else current
            }
            val shownActivity = activity ?: return
            (BravaRelDialog(shownActivity, ChromeTabOpener(3, message, shownActivity), null)).show()
        }

        /**
         * Checks whether bytes from [start] up to [limit] form complete, well-formed UTF-8.
         */
        @JvmStatic
        fun isValidUtf8(start: Int, limit: Int, bytes: ByteArray): Boolean {
            // Example: [-61, -87] is a two-byte sequence that passes and returns true, while [-61]
            // alone is cut off by the limit, sets a nonzero state and returns false.
            var index = start
            // Skip the leading ASCII run
            while (index < limit && bytes[index] >= 0) {
                index++
            }
            var state = 0
            // Bytes are signed, so every value below zero starts or continues a multi-byte
            // sequence, and the lead's range selects its length.
            while (index < limit) {
                val next = index + 1
                val lead = bytes[index].toInt()
                if (lead >= 0) {
                    index = next
                    continue
                }
                if (lead < -32) {
                    // Two-byte sequence
                    if (next >= limit) {
                        state = lead
                        break
                    }
                    // Leads below -62 are rejected, and the second byte must be a continuation
                    // byte, which is at most -65 when signed.
                    if (lead >= -62) {
                        index = next + 1
                        if (bytes[next] <= -65) {
                            continue
                        }
                    }
                    state = -1
                    break
                }
                if (lead < -16) {
                    // Three-byte sequence
                    if (next < limit - 1) {
                        val second = bytes[next].toInt()
                        // Besides needing two continuation bytes, the second byte must be at least
                        // -96 after lead -32 and below -96 after lead -19.
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                            index = next + 2
                            if (bytes[next + 1] <= -65) {
                                continue
                            }
                        }
                        state = -1
                        break
                    }
                } else if (next < limit - 2) {
                    // Four-byte sequence
                    val second = bytes[next].toInt()
                    // The shift expression folds the lead and the second byte into one range test.
                    // A lead that fails it, or a non-continuation byte in any of the three
                    // positions, sets state -1.
                    if (second <= -65 && ((lead shl 28) + (second + 112)) shr 30 == 0 &&
                        bytes[next + 1] <= -65 && bytes[next + 2] <= -65
                    ) {
                        index = next + 3
                        continue
                    }
                    state = -1
                    break
                }
                // The sequence is cut off by the limit
                state = when (limit - next) {
                    0 -> if (lead <= -12) lead else -1
                    1 -> {
                        val second = bytes[next].toInt()
                        if (lead <= -12 && second <= -65) lead xor (second shl 8) else -1
                    }
                    2 -> {
                        val second = bytes[next].toInt()
                        val third = bytes[next + 1].toInt()
                        if (lead <= -12 && second <= -65 && third <= -65) {
                            lead xor (second shl 8) xor (third shl 16)
                        } else {
                            -1
                        }
                    }
                    else -> throw AssertionError()
                }
                break
            }
            return state == 0
        }

        @JvmStatic
        fun logMessage(logger: TaggedLogger, logLevel: LogLevel, message: String, throwable: Throwable?) {
            // A disabled logger drops every message before any level is resolved.
            if (logger.enabled) {
                var minLevel = TaggedLogger.minLevel
                if (minLevel == null) {
                    // Debuggable builds log everything, other builds warnings and up
                    val result = runCatching {
                        if ((AppContextHolder.sharedApplication.applicationInfo.flags and 2) != 0) {
                            LogLevel.Verbose
                        } else {
                            LogLevel.Warning
                        }
                    }
                    // The level is cached only when the lookup succeeds. After a failure, this
                    // call logs at Verbose and the next call tries the lookup again.
                    if (result.isSuccess) {
                        TaggedLogger.minLevel = result.getOrThrow()
                    }
                    minLevel = result.getOrDefault(LogLevel.Verbose)
                }
                if (logLevel.level >= minLevel.level) {
                    var text = message
                    if (throwable != null) {
                        val stackTraceString = Log.getStackTraceString(throwable)
                        // getStackTraceString can return an empty string, and then the throwable's
                        // toString is appended instead. Trailing newlines are trimmed either way.
                        text = (if (stackTraceString.isBlank()) "$message\n$throwable" else "$message\n$stackTraceString")
                            .trimEnd('\n')
                    }
                    Log.println(logLevel.priority, "" + logger.tag, text)
                }
            }
        }

        @JvmStatic
        fun parseSessionConfig(json: JSONObject): m0.c0_2 {
            // The event limit defaults to 8 when absent. The second constructor argument is always
            // 4.
            val maxCustomExceptionEvents = json.optInt("max_custom_exception_events", 8)
            return m0.c0_2(maxCustomExceptionEvents, 4)
        }

        @JvmStatic
        fun openNpkPackage(file: File, keys: Array<Int>): NpkPackage? {
            // A path that is not an existing regular file returns null without looking at the
            // keys.
            if (file.isFile && file.exists()) {
                // The key count picks the native call: 0 passes zeros to the extended call, 2
                // passes both keys to it, and 4 uses the four-key call. Any other count throws,
                // but only for an existing file.
                val handle: Long = when (keys.size) {
                    0 -> NPKApi.openNPKPackageEx(file.absolutePath, 0, 0)
                    2 -> NPKApi.openNPKPackageEx(file.absolutePath, keys[0], keys[1])
                    4 -> NPKApi.openNPKPackage(file.absolutePath, keys[0], keys[1], keys[2], keys[3])
                    else -> throw IllegalStateException("Key length must be 0 or 2 or 4")
                }
                // A zero handle means opening failed and gives null.
                if (handle != 0L) {
                    return NpkPackage(handle)
                }
            }
            return null
        }

        @JvmStatic
        fun findReusableSocket(connectionPool: fc.j_2, address: Address, allocation: ic.d_2): Socket? {
            val iterator = connectionPool.d.iterator()
            var connection: ic.a_2
            do {
                if (!iterator.hasNext()) {
                    return null
                }
                // Stops at the first connection that g accepts for the address with no route, that
                // has a non-null h, and that is not the one allocation.b() returns. Running out of
                // connections returns null.
                connection = iterator.next() as ic.a_2
            } while (!connection.g(address, null) || connection.h == null || connection === allocation.b())
            // The allocation must have a null n, and its current connection j must hold exactly
            // one reference; otherwise IllegalStateException is thrown.
            if (allocation.n != null || allocation.j.n.size != 1) {
                throw IllegalStateException()
            }
            val reference = allocation.j.n.get(0) as Reference<ic.d_2>
            // The socket comes from allocation.c before j is switched. The single reference then
            // moves to the found connection's n list.
            val socket = allocation.c(true, false, false)
            allocation.j = connection
            connection.n.add(reference)
            return socket
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Only activities whose lifecycle is a LifecycleRegistry receive the event. Any other
            // activity is ignored.
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }
    }

    /**
     * The filters come back unchanged, as the same array instance.
     */
    open fun passThroughFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    /**
     * This implementation always throws, whatever it is given.
     */
    open fun getProviderInfo(info: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // The package lookup throws NameNotFoundException for an unknown package name.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    open fun isEnabled(): Boolean {
        return false
    }

    open fun logInfo(str: String) {
        Platform.get().log(str, 4, null)
    }

    /**
     * Always returns an empty list, whatever intent is passed.
     */
    open fun queryProviders(manager: PackageManager, intent: Intent): List<ResolveInfo> {
        return Collections.emptyList()
    }

    /**
     * The four setters below have no effect in this class.
     */
    open fun setCrashReportingEnabled(enabled: Boolean) {
    }

    open fun setDebugMode(enabled: Boolean) {
    }

    open fun setLoggingEnabled(enabled: Boolean) {
    }

    open fun setUserOptedIn(optedIn: Boolean) {
    }

    override fun a(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    /**
     * A value of any other type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return (value as com.google.android.gms.internal.play_billing.d3_2).b()
    }

    override fun b(key: Key?, writer: DiskCache.Writer?) {
    }

    open fun logVerbose(str: String) {
        // isLoggable(2) is below its threshold of 4, so verbose output depends on Log.isLoggable
        // for the tag.
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", str, null)
        }
    }

    override fun c(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    open fun logWarning(str: String, e: Exception?) {
        // Level 5 passes isLoggable without consulting Log, so warnings are always written.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", str, e)
        }
    }

    override fun d(): Any {
        i7_2.B.d()
        return k7_2.L.b() as Long
    }

    open fun passThroughTransform(method: TransformationMethod?): TransformationMethod? {
        return method
    }

    override fun e(data: Any?, file: File?, options: Options?): Boolean {
        // A non-ByteBuffer value throws ClassCastException, and a null file fails on the !!
        // assertion. Neither is caught here.
        val buffer = data as ByteBuffer
        var written: Boolean
        try {
            ByteBufferUtil.toFile(buffer, file!!)
            written = true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            written = false
        }
        return written
    }

    override fun f(key: Key?): File? {
        return null
    }

    /**
     * Scans for the first strong directional character: 0 for right-to-left, 1 for left-to-right, 2 if none found.
     */
    override fun g(text: CharSequence, count: Int): Int {
        // Example: "123abc" skips the digits, whose directionality falls under else, and returns 1
        // at 'a'. A count of 0 returns 2, and a count longer than the text throws.
        var result = 2
        var index = 0
        while (index < count && result == 2) {
            val directionality = Character.getDirectionality(text[index])
            result = when (directionality.toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        return result
    }

    override fun h(resource: Resource<*>?, options: Options?): Resource<*>? {
        return resource
    }

    override fun i(factory: MultiModelLoaderFactory?): ModelLoader<*, *> {
        // This instance is passed to FileLoader. Its a, n and q give ParcelFileDescriptor as the
        // data class, open files read-only and close the descriptors.
        return FileLoader(this)
    }

    @Throws(JSONException::class)
    override fun j(currentTimeProvider: x2.d0_2, json: JSONObject): n8.a_2 {
        json.optInt("settings_version", 0)
        // Only "features" is required, and getJSONObject throws when it is absent. Every other
        // setting has a default, and a missing "session" falls back to an empty object.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val sessionConfig = parseSessionConfig(
            if (json.has("session")) json.getJSONObject("session") else JSONObject()
        )
        val features = json.getJSONObject("features")
        val featureFlags = t2.l_2(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        val cacheDurationSeconds = cacheDuration.toLong()
        // Without "expires_at", expiry is the cache duration from now. The default of 3600 seconds
        // gives the current time plus 3,600,000 ms.
        val expiresAt: Long = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            cacheDurationSeconds * 1000L + System.currentTimeMillis()
        }
        return n8.a_2(
            expiresAt,
            sessionConfig,
            featureFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun k(): Any {
        return e0_2()
    }

    override fun l(value: Any?): Any? {
        // A non-RequestBody value throws ClassCastException, while null passes through.
        return value as RequestBody?
    }

    override fun m(throwable: Throwable?) {
        // The throwable is logged only when error logging is enabled for the tag. It is never
        // rethrown here.
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", throwable)
        }
    }

    @Throws(FileNotFoundException::class)
    override fun n(file: File?): Any {
        // Opening throws FileNotFoundException for a missing file.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun p() {
    }

    @Throws(IOException::class)
    override fun q(value: Any?) {
        (value as ParcelFileDescriptor).close()
    }

    override fun s(id: Int, value: Any?) {
    }

    open fun isLoggable(level: Int): Boolean {
        // Levels 4 and above always pass. Lower levels ask Log.isLoggable for the fixed tag, which
        // is why logDebug and logVerbose can be silent.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    open fun logDebug(str: String) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", str, null)
        }
    }

    override fun z(value: Any?): q6.q_2 {
        // A bundle that contains "google.messenger" is replaced by null. Other bundles, and null,
        // pass through unchanged.
        val bundle = value as Bundle?
        return q6.q_2(if (bundle != null && bundle.containsKey("google.messenger")) null else bundle)
    }
}
