package kr.co.sysavan.sspush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.localpush.PrefsStore;
import app.localpush.PushNotificationHelper;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.CoreStartupTest;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The game comes to the front (the process lifecycle moves for the first app of a test class only,
 * so this class has the one test that starts the game): the device registers with the push server,
 * and a message that arrives while the game is in front is not shown (in the background it is).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemotePushTest.PlayServices.class, instrumentedPackages = {"com.google.android.gms.common"})
public class PushStartTest {
    @Test
    public void theGameInFrontRegistersTheDeviceAndDropsMessages() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        PushNotificationHelper.getConfig().sspushApiUrl = server.url("/push").toString();
        // the token Firebase gave on an earlier run
        PrefsStore.putStringIfChanged("fcm_device_token", "token-0");

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        RecordedRequest post = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/push/api/v3/endpoint/", post.getPath());
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("token-0", body.getString("token"));
        assertEquals("hangulganada", body.getString("cmsid"));
        assertTrue(body.getBoolean("update_session_time"));

        NotificationManager notifications = AppContextHolder.getSharedApplication().getSystemService(NotificationManager.class);
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm")
                .addData("sspush_json", "{\"title\":\"Sale\",\"msg\":\"Half price today\"}").build();
        Thread firebase = new Thread(() -> new SSPushServiceFCM().onMessageReceived(message));
        firebase.start();
        CoreStartupTest.await(() -> !firebase.isAlive());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // once the game is in the background the same message is shown
        game.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        new Thread(() -> new SSPushServiceFCM().onMessageReceived(message)).start();
        CoreStartupTest.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        server.shutdown();
    }
}
