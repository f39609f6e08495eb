/*
 * Drives push as the game and the player reach it, through SSGamePush's static calls and a
 * GameActivity under Robolectric, and checks only what shows: a notification channel, a broadcast,
 * stored preferences, a started activity, dialogs and a request body on a local MockWebServer.
 * Before each test the storage permission is granted and the androidx startup provider is set up,
 * which runs the library's initializers first. Answers live in PrefsStore's preferences, and most
 * steps idle the main looper so work posted to it runs before anything is read.
 */
package kr.co.sysavan.sspush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.localpush.PrefsStore;
import app.localpush.PushNotificationHelper;
import kr.co.sysavan.SSGamePush;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sspermission.PermissionHelperActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Push as the game and the user reach it: start-up, badge, on/off flag, the notification permission, the consent (a player in Korea). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR", shadows = RemotePushTest.PlayServices.class, instrumentedPackages = {"com.google.android.gms.common"})
public class PushTest {
    // Robolectric's application for the test; its shadow records broadcasts and holds permission
    // grants. The consent test grants through AppContextHolder's shared application instead.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Granted before the provider below is set up, so any initializer that checks this
        // permission finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Creating the provider under this authority runs the androidx startup initializers; the
        // channel test relies on nothing else creating the channel.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
    }

    // The newest intent sent as a broadcast; with none sent, get(-1) throws
    // IndexOutOfBoundsException and the test fails.
    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void startUpWithAutoInitializeCreatesTheChannel() {
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // No test code creates this channel, so a non-null result shows the startup initializers
        // made it.
        assertNotNull(notifications.getNotificationChannel("sspush_default"));
    }

    @Test
    public void setBadgeCntBroadcastsTheCount() {
        SSGamePush.setBadgeCnt(5);
        Intent badge = lastBroadcast();
        assertEquals("com.sec.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(5, badge.getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badge.getStringExtra("badge_count_package_name"));
        assertEquals(GameActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void registerAndUnregisterStoreTheFlag() {
        // The "kr.co.sysavan.sspush" preferences the process opened first
        SSGamePush.registerPush();
        // The default is opposite to the expected value, here and two lines down, so an unwritten
        // key fails the assertion.
        assertTrue(PrefsStore.getPrefs().getBoolean("push_enabled", false));
        SSGamePush.unregisterPush();
        assertEquals(false, PrefsStore.getPrefs().getBoolean("push_enabled", true));
    }

    @Test
    public void theNotificationPermissionIsAskedOnlyOnce() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first activity the game started during setup, if any, so the next read sees
        // only what registerServiceAtFirstTime starts.
        shadowOf(activity).getNextStartedActivity();

        SSGamePush.registerServiceAtFirstTime();
        // Idling runs anything registerServiceAtFirstTime posted to the main looper before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent helperIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionHelperActivity.class.getName(), helperIntent.getComponent().getClassName());
        // Built from the recorded intent so the helper gets the same extras it was started with.
        PermissionHelperActivity helper = Robolectric.buildActivity(PermissionHelperActivity.class, helperIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(helper).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The player's denial, passed with the request code the helper itself used.
        helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isFinishing());

        SSGamePush.registerServiceAtFirstTime();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity started since; implicit intents without a component pass, and none
        // may open the helper, so a denied permission is not asked a second time.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(PermissionHelperActivity.class.getName()));
        }
    }

    @Test
    public void theConsentAfterThePermissionIsStoredAndSent() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        // One reply for each consent answer, since each answer sends one request.
        server.enqueue(new MockResponse());
        server.start();
        PushNotificationHelper.getConfig().sspushApiUrl = server.url("/push").toString();
        Application process = AppContextHolder.getSharedApplication();
        // With the permission already granted, registerServiceAtFirstTime goes on to the consent
        // dialog instead of the helper.
        shadowOf(process).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PrefsStore.putStringIfChanged("fcm_device_token", "token-1");

        assertTrue(consent(DialogInterface.BUTTON_POSITIVE, server));
        // asked again only while no answer is stored
        PrefsStore.getPrefs().edit().remove("ad_allowed_confirm_timestamp").commit();
        assertFalse(consent(DialogInterface.BUTTON_NEGATIVE, server));
        shadowOf(process).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        server.shutdown();
    }

    /** The engine asks, the player answers the consent and closes its summary: the answer stored and the one the server got. */
    private boolean consent(int answer, MockWebServer server) throws Exception {
        // The first latest dialog is the consent, answered with the given button; the one after it
        // is the summary, closed with its positive button.
        SSGamePush.registerServiceAtFirstTime();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A positive answer time shows an answer was recorded, whichever it was.
        assertTrue(PrefsStore.getPrefs().getLong("ad_allowed_confirm_timestamp", 0) > 0);
        // The default is the opposite of the answer given: false for BUTTON_POSITIVE, true for
        // BUTTON_NEGATIVE, so a missing key makes the caller's assertion fail.
        boolean stored = PrefsStore.getPrefs().getBoolean("is_ad_allowed", answer != DialogInterface.BUTTON_POSITIVE);
        // Waits up to ten seconds for the next request; if none comes, takeRequest returns null
        // and getBody throws.
        JSONObject body = new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals(stored, body.getBoolean("is_ad_allowed"));
        return stored;
    }
}
