/*
 * Tests the web log path from SSGameWebLog calls through EventLogger's database to POSTs received
 * by a MockWebServer. The app starts once per class; after that, setUp marks the network
 * connected, empties the event table and points logUrl at a fresh server before each test.
 * Database reads go through the single-thread executor io, and await polls a condition while
 * draining the main looper. Network changes are made by calling the ConnectivityManager callback
 * the app registered at start-up. The tests cover five cases: one event is stored and then sent,
 * 25 events leave as 20 then 5, offline events and events from a failed send wait for the next
 * send, and the enable flags drop or hold events.
 */
package app.weblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import app.action.BackgroundTask;
import entity.WebLogEvent;

import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import kr.co.sysavan.SSGameWebLog;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.sscore.NetworkState;
import kr.co.sysavan.sscore.SsCore;
import kr.co.sysavan.sscore.UdidManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The engine's web log (SSGameWebLog → EventLogger): stored in Room, sent in batches to logUrl. */
@RunWith(RobolectricTestRunner.class)
public class WebLogTest {
    // One app start-up for the class: the database, the logger and the network state are static.
    private static ConnectivityManager.NetworkCallback callback;
    /**
     * The active network read at start-up, handed back to the callback on every simulated change.
     */
    private static Network network;
    /**
     * One thread keeps database calls in submission order and off the test's main thread, where
     * Room by default refuses queries.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    private MockWebServer server;

    interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Polls up to 500 times, 10 ms apart, so about 5 s in all, then asserts once more so a timeout
     * fails on the final value.
     */
    static void await(Check condition) throws Exception {
        for (int i = 0; i < 500 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.holds());
    }

    static <T> T onIo(Callable<T> task) throws Exception {
        return io.submit(task).get();
    }

    static List<WebLogEvent> rows() throws Exception {
        // Reads at most 100 events; the tests store far fewer.
        return onIo(() -> EventLogger.INSTANCE.getDatabase().getEvents(100));
    }

    static void setConnected(boolean connected) throws Exception {
        if (connected) {
            // Online means capabilities with INTERNET, VALIDATED and NOT_SUSPENDED, delivered
            // through onCapabilitiesChanged; offline is an onLost for the same network.
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
            callback.onCapabilitiesChanged(network, capabilities);
        } else {
            callback.onLost(network);
        }
        // Waits until NetworkState reports the new state before the test goes on.
        await(() -> NetworkState.isConnected() == connected);
    }

    /** The events of one POST: its form field data, with the common fields checked by the caller. */
    static JSONObject payload(RecordedRequest request) throws Exception {
        assertNotNull(request);
        assertEquals("POST", request.getMethod());
        assertEquals("/app-logs", request.getPath());
        // The body is form-encoded as data=<URL-encoded JSON>. substring(5) drops "data=", and
        // decoding turns, for example, "data=%7B%7D" back into "{}".
        String body = request.getBody().readUtf8();
        assertTrue(body.startsWith("data="));
        return new JSONObject(URLDecoder.decode(body.substring(5), "UTF-8"));
    }

    @Before
    public void setUp() throws Exception {
        // callback is null only before the first test of the class, so the start-up below runs
        // once; later tests reuse the static fields.
        if (callback == null) {
            Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
            Robolectric.buildActivity(GameActivity.class).setup();
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Takes the first callback the app registered, which setConnected then drives.
            callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
            network = cm.getActiveNetwork();
            // Runs BackgroundTask to completion on the test thread before any test starts.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new BackgroundTask(null));
        }
        // Every test starts online, even after an earlier test went offline.
        setConnected(true);
        onIo(() -> {
            // Deleting up to Long.MAX_VALUE empties the table, so no event from an earlier test is
            // counted or sent.
            EventLogger.INSTANCE.getDatabase().deleteUntil(Long.MAX_VALUE);
            return null;
        });
        server = new MockWebServer();
        server.start();
        // A new server per test, so request counts start at 0 and no queued response carries over.
        EventLogger.INSTANCE.setLogUrl(server.url("/app-logs").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendLogStoresTheEventThenSendsItAfterTheDelay() throws Exception {
        server.enqueue(new MockResponse());
        SSGameWebLog.addLogArgs("stage", "3");
        SSGameWebLog.addLogArgs("score", "120");
        SSGameWebLog.sendLog("stage_clear");

        // The event is stored first. Its data holds the event name, the arguments added before
        // sendLog, and a time.
        await(() -> rows().size() == 1);
        JSONObject event = new JSONObject(rows().get(0).data);
        assertEquals("stage_clear", event.getString("event"));
        assertEquals("3", event.getString("stage"));
        assertEquals("120", event.getString("score"));
        assertTrue(event.getString("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // takeRequest waits up to 5 s and returns null on timeout, which payload's assertNotNull
        // turns into a failure.
        JSONObject payload = payload(server.takeRequest(5, TimeUnit.SECONDS));
        // A non-empty udid keeps the id comparison below from passing on two empty strings.
        assertTrue(UdidManager.INSTANCE.getUdid().length() > 0);
        assertEquals(UdidManager.INSTANCE.getUdid(), payload.getString("id"));
        assertEquals(SsCore.getCmsId(), payload.getString("cms_id"));
        assertEquals(SsCore.storeAppId, payload.getString("app_id"));
        assertEquals(SsCore.getSsVariant(), payload.getString("variant"));
        assertEquals("android", payload.getString("os"));
        JSONArray log = payload.getJSONArray("log");
        assertEquals(1, log.length());
        assertEquals(event.toString(), log.getJSONObject(0).toString());
        // A successful send removes the sent rows from the table.
        await(() -> rows().isEmpty());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void twentyFiveEventsGoOutAsTwentyThenFive() throws Exception {
        // Two responses are queued, one for each expected POST.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        for (int i = 0; i < 25; i++) {
            SSGameWebLog.addLogArgs("n", String.valueOf(i));
            SSGameWebLog.sendLog("tick");
        }
        // Twenty-five stored events leave in two POSTs: the first carries 20, the second the
        // remaining 5.
        assertEquals(20, payload(server.takeRequest(5, TimeUnit.SECONDS)).getJSONArray("log").length());
        assertEquals(5, payload(server.takeRequest(5, TimeUnit.SECONDS)).getJSONArray("log").length());
        await(() -> rows().isEmpty());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void offlineEventsStayAndGoWithTheNextSendOnline() throws Exception {
        setConnected(false);
        SSGameWebLog.sendLog("offline");
        // Waits 3 s while offline; the event stays stored and no request goes out.
        Thread.sleep(3000);
        assertEquals(0, server.getRequestCount());
        assertEquals(1, rows().size());

        server.enqueue(new MockResponse());
        setConnected(true);
        // The next send while online carries both events, the older one first.
        SSGameWebLog.sendLog("online");
        JSONArray log = payload(server.takeRequest(5, TimeUnit.SECONDS)).getJSONArray("log");
        assertEquals(2, log.length());
        assertEquals("offline", log.getJSONObject(0).getString("event"));
        await(() -> rows().isEmpty());
    }

    @Test
    public void aServerErrorKeepsTheEventsForTheNextSend() throws Exception {
        // The first POST gets a 500, so its event is kept and travels again with the next send.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse());
        SSGameWebLog.sendLog("first");
        assertEquals(1, payload(server.takeRequest(5, TimeUnit.SECONDS)).getJSONArray("log").length());

        SSGameWebLog.sendLog("second");
        JSONArray log = payload(server.takeRequest(5, TimeUnit.SECONDS)).getJSONArray("log");
        assertEquals(2, log.length());
        assertEquals("first", log.getJSONObject(0).getString("event"));
        await(() -> rows().isEmpty());
    }

    @Test
    public void theEnableFlagsDropEventsOrHoldThemBack() throws Exception {
        server.enqueue(new MockResponse());
        try {
            // With logging off, "dropped" is never stored. With logging on but sending off, "held"
            // is stored but not sent.
            EventLogger.INSTANCE.setLoggingEnabled(false);
            SSGameWebLog.sendLog("dropped");
            EventLogger.INSTANCE.setLoggingEnabled(true);
            EventLogger.INSTANCE.setSendingEnabled(false);
            SSGameWebLog.sendLog("held");
            Thread.sleep(3000);
            assertEquals(0, server.getRequestCount());
            assertEquals(1, rows().size());
        } finally {
            EventLogger.INSTANCE.setLoggingEnabled(true);
            EventLogger.INSTANCE.setSendingEnabled(true);
        }
        SSGameWebLog.sendLog("sent");
        JSONArray log = payload(server.takeRequest(5, TimeUnit.SECONDS)).getJSONArray("log");
        assertEquals(2, log.length());
        // The held event goes out first, in the same POST as "sent", and "dropped" is absent.
        assertEquals("held", log.getJSONObject(0).getString("event"));
        await(() -> rows().isEmpty());
    }
}
