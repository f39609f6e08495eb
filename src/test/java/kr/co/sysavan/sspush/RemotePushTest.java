/*
 * Calls the Firebase messaging service's callbacks directly, onNewToken and onMessageReceived, and
 * checks what reaches a local MockWebServer used as the push API and what the NotificationManager
 * shadow records. Each test sets up the androidx startup provider, starts its own server, points
 * PushNotificationHelper's config at it and sets the CMS id; the server is shut down after. A
 * posted notification's content intent is then launched by hand to check the tap: badge reset, the
 * popup prefix property and a click log request.
 */
package kr.co.sysavan.sspush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.localpush.PrefsStore;
import app.localpush.PushNotificationHelper;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.AppPropertyStore;
import kr.co.sysavan.sscore.CoreStartupTest;
import kr.co.sysavan.sscore.SsCore;
import kr.co.sysavan.ssgamelib.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Firebase hands the app a token and messages: the device registers with the push server, a message becomes a notification, and its tap is handled. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemotePushTest.PlayServices.class, instrumentedPackages = {"com.google.android.gms.common"})
public class RemotePushTest {
    /** Play services are present. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        /**
         * Reports Play services as available: 0 is ConnectionResult.SUCCESS, the value the real
         * method returns when Play services are usable.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return 0;
        }
    }

    // One server per test instance, started before and shut down after each test; tests enqueue
    // one reply per request they expect.
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        // Started before url() is read, so the URL carries the bound port.
        server.start();
        PushNotificationHelper.getConfig().sspushApiUrl = server.url("/push").toString();
        SsCore.cmsId = "cms1";
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aNewTokenRegistersTheDevice() throws Exception {
        server.enqueue(new MockResponse());
        // takeRequest waits up to ten seconds for the registration POST.
        new SSPushServiceFCM().onNewToken("token-1");
        RecordedRequest post = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", post.getMethod());
        assertEquals("/push/api/v3/endpoint/", post.getPath());
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("token-1", body.getString("token"));
        assertEquals("fcm", body.getString("method"));
        assertEquals("cms1", body.getString("cmsid"));
        // The device id's value isn't fixed here, only that it is non-empty.
        assertTrue(body.getString("device_id").length() > 0);
        assertEquals(AppContextHolder.getSharedApplication().getPackageName(), body.getString("bundle_or_pkg"));
        // The sync time is written after the reply is handled, off this thread, so it is polled
        // rather than read at once.
        CoreStartupTest.await(() -> PrefsStore.getPrefs().getLong("last_sync_time", 0) > 0);

        // a server error keeps the last sync time
        long synced = PrefsStore.getPrefs().getLong("last_sync_time", 0);
        server.enqueue(new MockResponse().setResponseCode(500));
        new SSPushServiceFCM().onNewToken("token-2");
        assertEquals("token-2", new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8()).getString("token"));
        // Gives the 500 reply time to be handled; a sync time written in that window would fail
        // the next assertion.
        Thread.sleep(500);
        assertEquals(synced, PrefsStore.getPrefs().getLong("last_sync_time", 0));
    }

    @Test
    public void blockedNotificationsAreReportedAtRegistration() throws Exception {
        // the player turned the app's notifications off in the system settings
        shadowOf(AppContextHolder.getSharedApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // an error reply, so this registration leaves the last sync time that the other test reads
        server.enqueue(new MockResponse().setResponseCode(500));
        new SSPushServiceFCM().onNewToken("token-3");
        JSONObject body = new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        // With notifications disabled in the system, the body's status reads perm_not_granted.
        assertEquals("perm_not_granted", body.getString("status"));
    }

    /** Firebase delivers a message with this payload to the program's service (off the main thread): the notification it posts. */
    private Notification delivered(String json) throws Exception {
        NotificationManager notifications = AppContextHolder.getSharedApplication().getSystemService(NotificationManager.class);
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm").addData("sspush_json", json).build();
        // The service runs on its own thread; the test thread polls the shadow until a
        // notification is posted, then returns the first one.
        new Thread(() -> new SSPushServiceFCM().onMessageReceived(message)).start();
        CoreStartupTest.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /** The player taps the notification: the activity its intent names starts with it. */
    private void tap(Notification posted) {
        // The saved intent of the content PendingIntent must name the click activity; create()
        // runs its onCreate, which does the tap handling checked after.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SSPushNotificationClickedActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(SSPushNotificationClickedActivity.class, tapped).create();
    }

    @Test
    public void aTappedNotificationResetsTheBadgeStoresThePopupPrefixAndSendsTheClickLog() throws Exception {
        server.enqueue(new MockResponse());
        Notification posted = delivered("{\"title\":\"Sale\",\"msg\":\"Half price today\",\"campaign_id\":\"C1\",\"plan_id\":\"P1\","
                + "\"sent_time\":100,\"language\":\"ko\",\"linked_popup_event_id_prefix\":\"ev_\"}");
        assertEquals("Sale", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The small icon is the launcher mipmap from ssgamelib's resources.
        assertEquals(R.mipmap.ic_launcher, posted.getSmallIcon().getResId());

        tap(posted);
        List<Intent> sent = shadowOf(AppContextHolder.getSharedApplication()).getBroadcastIntents();
        // The newest broadcast carries badge 0, with -1 as default so a missing extra fails.
        assertEquals(0, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
        // linked_popup_event_id_prefix from the payload lands in the property the patcher's event
        // popups read to pick a linked event.
        assertEquals("ev_", AppPropertyStore.getProperty("sspatcher_linked_popup_event_id_prefix", ""));
        RecordedRequest log = server.takeRequest(10, TimeUnit.SECONDS);
        // The path takes plan_id P1; the body maps campaign_id C1, sent_time 100 to recved_ts and
        // language ko to msg_lang.
        assertEquals("/push/api/v3/plan/P1/click_log/", log.getPath());
        JSONObject body = new JSONObject(log.getBody().readUtf8());
        assertEquals("C1", body.getString("campaign_id"));
        assertEquals(100, body.getLong("recved_ts"));
        assertEquals("ko", body.getString("msg_lang"));
    }

    @Test
    public void aTapWithoutCampaignSendsNoLog() throws Exception {
        // A payload with only msg, no campaign_id or plan_id, and no reply enqueued; takeRequest
        // returns null when nothing arrives within one second.
        tap(delivered("{\"msg\":\"M\"}"));
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
    }
}
