/*
 * Static helpers that schedule operation at a wall-clock time in epoch milliseconds, waking the
 * device and allowed to fire while it idles.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;

import androidx.core.app.AlarmManagerCompat;

/** androidx.core.app.AlarmManagerCompat under the name SSGameLocalPush uses; RTC_WAKEUP as its API-22 branch. */
public final class AlarmCompat {
    private AlarmCompat() {}

    /**
     * Fires at triggerAtMillis itself.
     */
    public static void setExactAlarm(AlarmManager manager, long triggerAtMillis, PendingIntent operation) {
        AlarmManagerCompat.setExactAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }

    /**
     * The system may defer this one past triggerAtMillis to batch alarms.
     */
    public static void setInexactAlarm(AlarmManager manager, long triggerAtMillis, PendingIntent operation) {
        AlarmManagerCompat.setAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
    }
}
