/*
 * Drives SSGameUtils against a running GameActivity in one test. It checks the network state code
 * before and after a network callback, time arithmetic on 14-digit yyyyMMddHHmmss strings, the
 * device id, the customer-service mail and web page intents, and termination. Every part uses the
 * same activity, so termination comes last.
 */
package kr.co.sysavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.startup.InitializationProvider;

import java.util.Locale;

import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.sscore.CoreStartupTest;
import kr.co.sysavan.sscore.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SSGameUtilsTest {

    @Test
    public void entryPointsOnTheRunningGame() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        // Network: offline is reported as Airplane; an unmetered connected network as Wifi.
        assertEquals(1, SSGameUtils.getNetworkState());
        // A network with internet, validated and not-suspended capabilities is handed to the first
        // registered network callback, as the system would report it.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
        shadowOf(cm).getNetworkCallbacks().iterator().next().onCapabilitiesChanged(cm.getActiveNetwork(), capabilities);
        // NetworkState only reflects the callback once await sees it connected, so the state is
        // read after that.
        CoreStartupTest.await(NetworkState::isConnected);
        // Connected gives 3 on a metered network and 2 otherwise.
        assertEquals(cm.isActiveNetworkMetered() ? 3 : 2, SSGameUtils.getNetworkState());

        // Times agree with the delta; unparsable input gives "".
        assertEquals("20261216130000", SSGameUtils.getTimeWithDelta("20261216120000", 3600));
        // Midnight minus one second rolls back to 23:59:59 of the day before.
        assertEquals("20261215235959", SSGameUtils.getTimeWithDelta("20261216000000", -1));
        assertEquals("", SSGameUtils.getTimeWithDelta("tomorrow", 1));
        // The elapsed time is the second argument minus the first: 12:00:00 after 12:01:00 gives
        // -60.
        assertEquals(-60, SSGameUtils.getElapsedTimeInSec("20261216120100", "20261216120000"));
        // An epoch time as text has ASCII digits in any device locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        // 1.8e9 seconds after 1970 falls in the 2020s, so the text is 20 followed by twelve ASCII
        // digits.
        assertTrue(SSGameUtils.convertTimeFrom1970Time(1.8e9).matches("20[0-9]{12}"));
        Locale.setDefault(locale);

        // One device id, kept for the app.
        String udid = SSGameUtils.getUniqueDeviceId();
        // 36 characters of lowercase hex and dashes, the shape of a UUID in text form.
        assertTrue(udid.matches("[0-9a-f-]{36}"));
        assertEquals(udid, SSGameUtils.getUniqueDeviceId());

        // Mail to customer service with the device info, and a web page, on the current activity.
        assertTrue(SSGameUtils.sendCSEmail("help@localhost", "", "Hi", true));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@localhost", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(SSGameUtils.appNameForEmail(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body begins with the given text, then a dashed separator and the app information
        // lines.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi\n\n--------\nAppName: "));
        SSGameUtils.openWebPage("https://localhost/page");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://localhost/page", page.getDataString());

        // Terminating finishes the game and ends the process.
        assertFalse(activity.isFinishing());
        SSGameUtils.terminateApp();
        assertTrue(activity.isFinishing());
        // Robolectric records the kill of the test's own process id instead of ending the JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
