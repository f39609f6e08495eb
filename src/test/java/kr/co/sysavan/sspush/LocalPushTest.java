/*
 * Each test runs start-up, takes the process's application from AppContextHolder and resets the
 * pushes, alarms and notifications left by earlier tests. It adds pushes through SSGameLocalPush
 * and checks the shadow alarm list and the "localpushdb" rows. fire delivers an alarm's saved
 * intent as a broadcast and waits with CoreStartupTest.await until a notification is posted and
 * that push's row is gone.
 */
package kr.co.sysavan.sspush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

import kr.co.sysavan.SSGameLocalPush;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.CoreStartupTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    private Context context;
    private AlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // The process's start-up runs only once per class, so later calls here find it already
        // done.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        // The process's application (start-up runs once per test class)
        context = AppContextHolder.getSharedApplication();
        alarms = context.getSystemService(AlarmManager.class);
        notifications = context.getSystemService(NotificationManager.class);
        // The rows and alarms live in the process's application, so pushes from earlier tests are
        // still there.
        SSGameLocalPush.removeAllLocalPushes();
        // an alarm the test fired by hand stays scheduled in the shadow
        for (ScheduledAlarm fired : shadowOf(alarms).getScheduledAlarms()) {
            // Cancelling removes the alarm from the shadow's list, so each test starts with none
            // scheduled.
            alarms.cancel(fired.operation);
        }
        notifications.cancelAll();
    }

    /** The "localpushdb" preferences the process opened. */
    private SharedPreferences rows() {
        // primaryPushHolder holds the preferences lazily, and getValue returns them.
        return (SharedPreferences) SSLocalPush.primaryPushHolder.getValue();
    }

    private Notification fire(ScheduledAlarm alarm) throws InterruptedException {
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        context.sendBroadcast(intent);
        // The broadcast is handled off the main thread, so the test polls until the notification
        // exists and the row under the intent's action is removed.
        CoreStartupTest.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()
                && !rows().contains(intent.getAction()));
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void addingSetsAnAlarmAtTheLocalTimeAndFiringPostsTheMessage() throws Exception {
        // The date reads as yyyyMMddHHmmss: "20991231235900" is 2099-12-31 23:59:00 local time.
        // The empty last argument means no picture.
        SSGameLocalPush.addLocalPush("daily", "20991231235900", "Come back!", 0, "");
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        Calendar expected = Calendar.getInstance();
        // clear() zeroes the milliseconds, so the trigger time compares exactly.
        expected.clear();
        expected.set(2099, Calendar.DECEMBER, 31, 23, 59, 0);
        assertEquals(expected.getTimeInMillis(), scheduled.get(0).triggerAtTime);
        assertEquals(1, rows().getAll().size());

        Notification posted = fire(scheduled.get(0));
        assertEquals("Come back!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // No picture is attached when the path is empty.
        assertNull(posted.extras.get(Notification.EXTRA_PICTURE));
        assertTrue(rows().getAll().isEmpty());
    }

    @Test
    public void aPictureIsShownWhenGiven() throws Exception {
        File png = new File(context.getCacheDir(), "push.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a real 4x4 PNG so the file at the given path can be decoded.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SSGameLocalPush.addLocalPush("pic", "20991231235900", "Look", 0, png.getAbsolutePath());
        Notification posted = fire(shadowOf(alarms).getScheduledAlarms().get(0));
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void removingCancelsTheAlarmsAndRows() {
        SSGameLocalPush.addLocalPush("a", "20991231235900", "A", 0, "");
        SSGameLocalPush.addLocalPush("b", "20991231235900", "B", 0, "");
        SSGameLocalPush.addLocalPush("c", "20991231235900", "C", 0, "");
        SSGameLocalPush.removeLocalPush("a");
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
        // Rows are keyed by the decimal string of the push name's hashCode.
        assertFalse(rows().contains(String.valueOf("a".hashCode())));

        SSGameLocalPush.removeAllLocalPushes();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(rows().getAll().isEmpty());
    }

    @Test
    public void aBadDateSchedulesNothing() {
        // "tomorrow" is not a yyyyMMddHHmmss date, so neither an alarm nor a row is created.
        SSGameLocalPush.addLocalPush("bad", "tomorrow", "Never", 0, "");
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(rows().getAll().isEmpty());
    }
}
