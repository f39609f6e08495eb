/*
 * Starts the androidx start-up provider under the app's authority and then builds the game
 * activity. It checks the identifiers the core read, the tracked current activity and the day's
 * launch count. It then drives the single network callback the core registered. await bridges
 * background work and the main looper by idling the looper and sleeping in turn until a condition
 * holds.
 */
package kr.co.sysavan.sscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.util.function.BooleanSupplier;

import kr.co.sysavan.hangulganada.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class CoreStartupTest {

    /** Runs the main looper until the condition holds (coroutines on IO finish in real time). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The loop gives up after 500 rounds of 10 ms, roughly five seconds of real time. The
        // final assert then reports the timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Idling runs any tasks that finished background work has posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void gameActivityStartsOnTheCoreStartUp() throws Exception {
        // The authority is the application id followed by ".androidx-startup", the form androidx
        // start-up registers its provider under.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        assertEquals("hangulganada", SsCore.getCmsId());
        assertEquals("kr.co.sysavan.hangulganada", SsCore.storeAppId);
        assertSame(activity, ActivityTracker.currentActivity());

        // The process came to the foreground: one launch counted today.
        await(() -> Integer.valueOf(1).equals(LaunchTracker.INSTANCE.readBlocking(LaunchTracker.INSTANCE.getDailyLaunchCountKey())));

        // The default-network callback registered at the process start follows the network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Exactly one callback is expected, so start-up registers it only once.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
        // The network is not seen as connected until capabilities are delivered to the callback.
        assertFalse(NetworkState.isConnected());
        callback.onCapabilitiesChanged(network, capabilities);
        await(NetworkState::isConnected);
        callback.onLost(network);
        await(() -> !NetworkState.isConnected());

        // Takes the activity through the rest of its lifecycle so it is not left resumed.
        controller.pause().stop().destroy();
    }
}
