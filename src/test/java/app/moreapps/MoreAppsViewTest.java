/*
 * Runs one test that follows the page from opening through each way of closing. It checks the
 * loaded URL and focus, the delayed entered message, the bridge answers and the handling of load
 * errors. Then it closes the page by bridge call, by close button and by back key, each time
 * reading the last message sent to the engine. Each call to open replaces the view field inherited
 * from MoreAppsPage, so later steps act on the newest page.
 */
package app.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wendu.dsbridge.clone.DWebView;

/** The page opens from the engine, answers the bridge, and closes three ways, telling the engine. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsViewTest extends MoreAppsPage {
    @Test
    public void thePageOpensAnswersTheBridgeAndCloses() throws Exception {
        startGame();
        open();
        assertEquals(START, shadowOf((DWebView) view.binding.dwebview).getLastLoadedUrl());
        assertTrue(view.hasFocus());
        // Opening alone sends nothing; the entered message appears only once the main clock has
        // moved a second and both loopers have drained.
        assertTrue(engine.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertEquals(List.of("_moreapps_entered=null"), engine);

        JSONObject other = new JSONObject().put("url_scheme", "otherapp");
        // checkAppInstalled answers false until installOther registers an activity for the
        // otherapp scheme, after which the same request answers true.
        assertEquals(false, call("checkAppInstalled", other).get("data"));
        installOther();
        assertEquals(true, call("checkAppInstalled", other).get("data"));
        // An unknown method name is not an exception; the answer object carries code -1.
        assertEquals(-1, call("noSuchMethod", other).getInt("code"));
        // getHostSystemInfo takes no argument, so null is sent and the answer's data object is
        // read.
        JSONObject info = call("getHostSystemInfo", null).getJSONObject("data");
        assertEquals("android", info.get("os"));
        assertEquals("google", info.get("market"));
        assertEquals(app.getPackageName(), info.get("app_bundle_or_pkg"));

        // A missing image leaves the page shown; a page that fails is replaced by the error layout.
        DWebView web = (DWebView) view.binding.dwebview;
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "not found"; }
        };
        client.onReceivedError(web, failed("file:///android_asset/missing.png", false), error);
        assertEquals(START, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, view.binding.networkErrorLayout.getVisibility());
        // A main-frame failure makes the WebView load about:blank, so the last loaded URL changes
        // from START.
        client.onReceivedError(web, failed(START, true), error);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.binding.networkErrorLayout.getVisibility());

        // Robolectric's clock starts near 0: the page's 2 s guard between actions passes first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The data passed to closePage becomes the value of the moreapps_closed message, and the
        // call itself answers true.
        assertEquals(true, call("closePage", "later").get("data"));
        assertNull(view.getParent());
        assertEquals("moreapps_closed=later", engine.get(engine.size() - 1));

        open();
        // The close button sends the same message with an empty value.
        view.binding.close.performClick();
        idle();
        assertNull(view.getParent());
        assertEquals("moreapps_closed=", engine.get(engine.size() - 1));

        open();
        // Clears the list so the contains check below can only match a message sent by this back
        // press.
        engine.clear();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // The key-down alone leaves the page attached; the close happens on the key-up.
        assertFalse(view.getParent() == null);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(view.getParent());
        assertTrue(engine.contains("moreapps_closed="));
    }

    /** What the WebView hands its client when a load fails. */
    private static WebResourceRequest failed(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
