/*
 * Schedules and cancels local push notifications as alarms that broadcast to SSLocalPush.
 * addLocalPush parses a yyyyMMddHHmmss time and drops past times. It then cancels any alarm under
 * the same key, stores the push info JSON in the SharedPreferences from
 * SSLocalPush.primaryPushHolder keyed by request code, and sets an exact or inexact alarm. Keys
 * become request codes through String.hashCode, so removing by key reaches the same alarm;
 * removeAllLocalPushes instead walks every stored JSON entry.
 */
package kr.co.sysavan

import alarm.AlarmCompat

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sspush.SSLocalPush

import app.localpush.LocalPushInfo

import org.json.JSONObject

import app.push.PushManager

import app.util.CommonHelper

object SSGameLocalPush {
    @JvmStatic
    private fun convertKeyToReqCode(key: String): Int {
        // Equal keys always give the same code, so adding a key again replaces its alarm; keys
        // whose hashes collide share one code.
        return key.hashCode()
    }

    @JvmStatic
    fun addLocalPush(
        key: String,
        date: String,
        msg: String,
        flags: Int,
        picturePath: String
    ) {
        val nowCal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        try {
            // A string that doesn't parse makes the call return without scheduling anything.
            sdf.parse(date)
        } catch (_: ParseException) {
            return
        }
        // The formatter's calendar holds the time just parsed, and that calendar serves as the
        // fire time.
        val cal = sdf.calendar

        if (cal.before(nowCal)) {
            // 지난 시간의 알람은 무시
            return
        }

        removeLocalPush(key)

        val reqCode = convertKeyToReqCode(key)
        val pi = LocalPushInfo(
            reqCode, cal, msg, "", picturePath, "", false, Random().nextInt())

        val application = AppContextHolder.sharedApplication
        val intent = Intent(application, SSLocalPush::class.java)
        intent.putExtra("localpushinfo", pi.toJson().toString())
        val requestCode = pi.requestCode
        // Using the request code as the action keeps intents with different codes distinct, so
        // FLAG_UPDATE_CURRENT only updates the extras of the alarm with the same code.
        intent.action = requestCode.toString()
        val sdk = Build.VERSION.SDK_INT
        val broadcast = PendingIntent.getBroadcast(
            application, requestCode, intent,
            (if (sdk >= 23) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val pref = SSLocalPush.primaryPushHolder.value as SharedPreferences
        val editor = pref.edit()
        // Storing the entry under the request code lets removeAllLocalPushes find and cancel this
        // alarm later.
        editor.putString(requestCode.toString(), pi.toJson().toString())
        editor.apply()

        val manager = ContextCompat.getSystemService(application, AlarmManager::class.java)!!
        // exact alarms need SCHEDULE_EXACT_ALARM from Android 12 on
        val canScheduleExact = if (sdk >= 31) {
            ContextCompat.checkSelfPermission(
                AppContextHolder.sharedApplication,
                "android.permission.SCHEDULE_EXACT_ALARM"
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        val fireTime = pi.fireTime
        // Below API 23 a plain RTC_WAKEUP alarm is set; newer versions go through AlarmCompat,
        // which chooses exact or inexact by the permission check.
        if (sdk < 23) {
            manager.set(AlarmManager.RTC_WAKEUP, fireTime.timeInMillis, broadcast)
        } else {
            val timeInMillis = fireTime.timeInMillis
            if (canScheduleExact) {
                AlarmCompat.setExactAlarm(manager, timeInMillis, broadcast)
            } else {
                AlarmCompat.setInexactAlarm(manager, timeInMillis, broadcast)
            }
        }
    }

    @JvmStatic
    fun removeLocalPush(key: String) {
        val reqCode = convertKeyToReqCode(key)
        PushManager.cancelAlarm(reqCode)
    }

    @JvmStatic
    fun removeAllLocalPushes() {
        val allValues = (SSLocalPush.primaryPushHolder.value as SharedPreferences).all.values
        val allPushInfos = allValues.mapNotNull { json ->
            runCatching {
                // Entries that are not JSON strings are logged and skipped, so one bad entry
                // doesn't stop the others from being cancelled.
                CommonHelper.parsePushMessage(JSONObject(json as String))
            }.getOrElse {
                PushManager.logger.e("..", it)
                null
            }
        }

        for (pushInfo in allPushInfos) {
            // 알람을 취소 합니다.
            PushManager.cancelAlarm(pushInfo.requestCode)
        }
    }
}
