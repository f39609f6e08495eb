package kr.co.sysavan.sspush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.startup.InitializationProvider;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.TimeUnit;

import app.localpush.PrefsStore;
import app.localpush.PushNotificationHelper;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.CoreStartupTest;
import kr.co.sysavan.sscore.SsCore;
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

/** Firebase hands the app a token and messages: the device registers with the push server, a message becomes a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemotePushTest.PlayServices.class, instrumentedPackages = {"com.google.android.gms.common"})
public class RemotePushTest {
    /** Play services are present. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return 0;
        }
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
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
        new SSPushServiceFCM().onNewToken("token-1");
        RecordedRequest post = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", post.getMethod());
        assertEquals("/push/api/v3/endpoint/", post.getPath());
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("token-1", body.getString("token"));
        assertEquals("fcm", body.getString("method"));
        assertEquals("cms1", body.getString("cmsid"));
        assertTrue(body.getString("device_id").length() > 0);
        assertEquals(AppContextHolder.getSharedApplication().getPackageName(), body.getString("bundle_or_pkg"));
        CoreStartupTest.await(() -> PrefsStore.getPrefs().getLong("last_sync_time", 0) > 0);

        // a server error keeps the last sync time
        long synced = PrefsStore.getPrefs().getLong("last_sync_time", 0);
        server.enqueue(new MockResponse().setResponseCode(500));
        new SSPushServiceFCM().onNewToken("token-2");
        assertEquals("token-2", new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8()).getString("token"));
        Thread.sleep(500);
        assertEquals(synced, PrefsStore.getPrefs().getLong("last_sync_time", 0));
    }

    @Test
    public void aMessageWithAPayloadPostsANotification() throws Exception {
        NotificationManager notifications = AppContextHolder.getSharedApplication().getSystemService(NotificationManager.class);
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm")
                .addData("sspush_json", "{\"title\":\"Sale\",\"msg\":\"Half price today\",\"campaign_id\":\"C1\",\"plan_id\":\"P1\"}")
                .build();
        // Firebase calls the service off the main thread
        Thread firebase = new Thread(() -> new SSPushServiceFCM().onMessageReceived(message));
        firebase.start();
        CoreStartupTest.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Sale", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(posted.contentIntent != null);
    }
}
