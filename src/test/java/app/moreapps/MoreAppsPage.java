/*
 * Base class for Robolectric tests of the more-apps page. It starts the game activity, lets the
 * engine open the page through HostClientProxy, and records every message the app sends back to
 * the engine. HostNatives replaces the native message call, so each message lands in the static
 * engine list as "key=value", where tests read it. startGame must run before open, because open
 * takes the page from the activity's content view. call and answerGate then act on that page and
 * on its gate dialog. idle drains both the main looper and the GL thread's looper, since the work
 * runs on both.
 */
package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import app.bravarel.BravaRelDialog;
import kr.co.sysavan.cocos2dx.common.HostClientProxy;
import kr.co.sysavan.hangulganada.GameActivity;
import kr.co.sysavan.ssgamelib.R;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import wendu.dsbridge.clone.DWebView;

/**
 * The more-apps page as the engine opens it, for the tests (one start-up per test class): the
 * engine's messages, the page's bridge calls, the gate's answers.
 */
@Config(shadows = MoreAppsPage.HostNatives.class, instrumentedPackages = {"kr.co.sysavan"})
public abstract class MoreAppsPage {
    static final String START = "file:///android_asset/moreapps.html";
    // Static because the shadowed method is static. The list outlives a single open, so startGame
    // clears it once start-up is done, and tests clear it again when they need only later
    // messages.
    static final List<String> engine = new ArrayList<>();

    @Implements(HostClientProxy.class)
    public static class HostNatives {
        @Implementation
        protected static void nativeOnMessageFromHost(String key, String value) {
            // For example, key "moreapps_closed" with value "later" is stored as
            // "moreapps_closed=later". A null value is stored as "key=null".
            engine.add(key + "=" + value);
        }
    }

    GameActivity activity;
    MoreAppsView view;
    final Application app = RuntimeEnvironment.getApplication();

    // Runs queued main-looper work, then GL-thread work, in that order. Anything the GL thread
    // posts back to the main looper during this pass waits for the next idle.
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Cocos2dxGLSurfaceView.getGLThread().getLooper()).idle();
    }

    /** What the page's script gets from window._dsbridge.call(name, '{"data": arg}'). */
    JSONObject call(String name, Object arg) throws Exception {
        // Fetches the object the page registers under "_dsbridge" and invokes its call method by
        // reflection, the same entry the page's script reaches.
        Object bridge = shadowOf((DWebView) view.binding.dwebview).getJavascriptInterface("_dsbridge");
        Method method = bridge.getClass().getMethod("call", String.class, String.class);
        method.setAccessible(true);
        // The argument is wrapped the way the page wraps it. For example, arg "later" is sent as
        // {"data":"later"}, and a null arg yields an object without a data entry.
        String answer = (String) method.invoke(bridge, name, new JSONObject().put("data", arg).toString());
        // Drains both loopers so that work the handler posted has run before the test checks the
        // page or the engine list.
        idle();
        return new JSONObject(answer);
    }

    /** Gives the gate the right or a wrong sum. */
    void answerGate(boolean right) {
        BravaRelDialog dialog = (BravaRelDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int sum = Integer.parseInt(dialog.leftOpText.getText().toString())
                + Integer.parseInt(dialog.rightOpText.getText().toString());
        int[] digits = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
                R.id.num7, R.id.num8, R.id.num9};
        // The right sum presses its own digit. A wrong answer presses sum + 1, which stays a valid
        // index 0..9 only while the sum is at most 8.
        dialog.findViewById(digits[right ? sum : sum + 1]).performClick();
        idle();
        // A right answer must dismiss the gate, and a wrong one must leave it showing.
        assertEquals(!right, dialog.isShowing());
    }

    Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Looks at the activity first, then at the application, since the page may start its
        // intent from either context.
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    void startGame() {
        // the player has granted the permissions the game checks at start, so nothing is asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs the androidx-startup initializers before the activity is built, as the real
        // provider would at app start.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // the start-up permission check tells the engine all is granted; the page's messages follow
        idle();
        // Drops the start-up messages, so the engine list holds only what the page sends.
        engine.clear();
    }

    /** Installs an app that opens otherapp:// links. */
    void installOther() throws Exception {
        ComponentName component = new ComponentName("com.example.other", "com.example.other.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("otherapp");
        // Registers the component, then gives it a VIEW filter with the DEFAULT category and the
        // otherapp scheme, so a VIEW intent for an otherapp: link resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The engine opens the page. */
    void open() {
        HostClientProxy.onMessageFromClient("moreapps", START);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The page is taken to be the last child added to the content view, that is, the view on
        // top.
        view = (MoreAppsView) content.getChildAt(content.getChildCount() - 1);
    }
}
