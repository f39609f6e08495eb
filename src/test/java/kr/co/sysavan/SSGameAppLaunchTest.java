/*
 * Drives SSGameAppLaunch's store-page, run-app and installed-app calls under Robolectric after the
 * game activity is set up, and checks each started intent. Fake activities are registered with the
 * shadow package manager: one package with a launcher entry and one that handles a custom URL
 * scheme. The intents go out from the GL thread, so each check drains that thread's looper before
 * it reads the next started activity from the shadow application.
 */
package kr.co.sysavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.startup.InitializationProvider;

import kr.co.sysavan.hangulganada.GameActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SSGameAppLaunchTest {

    /**
     * Runs the pending work on the GL thread's looper, then takes the oldest activity start not
     * yet read, or null if nothing was started.
     */
    private static Intent nextStartedOnTheGLThread(Application app) {
        shadowOf(Cocos2dxGLSurfaceView.getGLThread().getLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers a fake activity named pkg + ".Main" with the given filter, so package-manager
     * queries and intent resolution can find it.
     */
    private static void addActivity(ShadowPackageManager pm, String pkg, IntentFilter filter) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void storePageAndRunAppStartTheirIntentsAndInstalledAppsAreFound() throws Exception {
        // Initializers run and GameActivity is set up before any call, which provides the GL
        // thread whose looper the helper drains.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Robolectric.buildActivity(GameActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        addActivity(pm, "com.example.installed", launcher);
        IntentFilter scheme = new IntentFilter(Intent.ACTION_VIEW);
        scheme.addCategory(Intent.CATEGORY_DEFAULT);
        scheme.addDataScheme("examplegame");
        addActivity(pm, "com.example.schemehandler", scheme);

        // installApp: the store page of the market given, with the utm referrer.
        assertTrue(SSGameAppLaunch.installApp("google", "com.example.other", "banner", "spring"));
        Intent store = nextStartedOnTheGLThread(app);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        assertEquals("com.example.other", store.getData().getQueryParameter("id"));
        // The referrer value carries this app's package as utm_source, with the medium and
        // campaign arguments, joined into one form-encoded string.
        assertEquals("utm_source=kr.co.sysavan.hangulganada&utm_medium=banner&utm_campaign=spring", store.getData().getQueryParameter("referrer"));
        assertTrue(SSGameAppLaunch.installApp("amazon", "com.example.other", "banner", "spring"));
        // "amazon" gives the amzn scheme instead of market.
        assertEquals("amzn", nextStartedOnTheGLThread(app).getData().getScheme());

        // runApp: the launch intent of an installed package, else a VIEW of the URL scheme.
        assertTrue(SSGameAppLaunch.runApp("com.example.installed", "examplegame://play"));
        assertEquals(new ComponentName("com.example.installed", "com.example.installed.Main"), nextStartedOnTheGLThread(app).getComponent());
        // With no such package installed, runApp still returns true and falls back to viewing the
        // URL.
        assertTrue(SSGameAppLaunch.runApp("com.example.missing", "examplegame://play"));
        Intent view = nextStartedOnTheGLThread(app);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("examplegame://play"), view.getData());

        // Installed, found by its URL scheme only, or nothing.
        assertTrue(SSGameAppLaunch.isInstalled("com.example.installed", "nothing://"));
        assertEquals("com.example.installed", SSGameAppLaunch.getProperPkgName("com.example.installed", "nothing://"));
        // A missing package still counts as installed when some activity handles its URL scheme,
        // and getProperPkgName then returns that handler's package.
        assertTrue(SSGameAppLaunch.isInstalled("com.example.missing", "examplegame://play"));
        assertEquals("com.example.schemehandler", SSGameAppLaunch.getProperPkgName("com.example.missing", "examplegame://play"));
        assertFalse(SSGameAppLaunch.isInstalled("com.example.missing", "nothing://"));
        // When neither is found, the result is false and an empty name.
        assertEquals("", SSGameAppLaunch.getProperPkgName("com.example.missing", "nothing://"));
    }
}
