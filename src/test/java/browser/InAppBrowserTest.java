/*
 * Opens a local HTML file in the in-app browser activity under Robolectric and drives the
 * WebView's clients by hand, since the shadow WebView never calls them itself. Setup writes the
 * page, registers a receiver for the WEBVIEW_EVENT broadcasts, calls PIDLocalWebBrowser.open and
 * builds the activity from the intent that open queued, so each browser test starts on the page
 * with an empty event list. The tests then check the broadcasts, the header views and the intents
 * that links turn into. The custom-tab test builds CustomTabWebActivity on its own and watches how
 * its lifecycle ends it.
 */
package browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.startup.InitializationProvider;

import events.EventType;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import kr.co.sysavan.pinkfongid.PIDLocalWebBrowser;
import kr.co.sysavan.pinkfongid.membership.ui.CustomTabWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The in-app browser (PIDLocalWebBrowser on browser/'s clients) and the custom-tab activity. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserTest {
    /**
     * Every broadcast the receiver gets, in order of arrival; the tests read it by position, so
     * the order the clients are called in matters.
     */
    private final List<Intent> events = new ArrayList<>();
    private PIDLocalWebBrowser.PIDLocalWebBrowserImpl browser;
    private WebView webView;
    private String page;

    @Before
    public void openLocalPage() throws Exception {
        // Runs the app's androidx.startup initializers, as a real launch does, before any activity
        // is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.sysavan.hangulganada.androidx-startup");
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "help.html");
        // The page sits in the app's files directory, so its address is a file: URI with no host;
        // the tel: link gives the page a link to follow.
        Files.writeString(file.toPath(), "<html><title>Help</title><a href=\"tel:0123\">call</a></html>");
        // The file URI as a string, compared below with the last loaded URL and with the URL
        // carried by the finish event.
        page = Uri.fromFile(file).toString();
        // a receiver of the local WEBVIEW_EVENT broadcasts
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent);
            }
        };
        // The receiver goes in under the WEBVIEW_EVENT key before the browser is opened, so no
        // broadcast sent from the activity is missed.
        ArrayList<f1.a_2> records = new ArrayList<>();
        records.add(new f1.a_2(new IntentFilter("WEBVIEW_EVENT"), receiver));
        f1.b_2.a(app).c.put("WEBVIEW_EVENT", records);

        PIDLocalWebBrowser.open(app, 7, page);
        // open only starts an activity; the intent it queued on the application is popped here and
        // handed to buildActivity, so the activity gets the same extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the page load is already
        // asked for when the tests begin.
        browser = Robolectric.buildActivity(PIDLocalWebBrowser.PIDLocalWebBrowserImpl.class, started).setup().get();
        webView = browser.webView;
    }

    @Test
    public void loadsTheLocalPageAndSendsItsEvents() {
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calls the clients in the order a real load would: page start, progress, title, finish.
        client.onPageStarted(webView, page, null);
        // Two history entries, with the page last, leave one page behind and none ahead: Back
        // should be on and Forward off.
        shadowOf(webView).pushEntryToHistory("http://localhost/start.html");
        shadowOf(webView).pushEntryToHistory(page);
        webView.getWebChromeClient().onProgressChanged(webView, 40);
        webView.getWebChromeClient().onReceivedTitle(webView, "Help");
        client.onPageFinished(webView, page);
        // Runs the work posted to the main looper, so every broadcast has reached the receiver
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> types = new ArrayList<>();
        for (Intent event : events) {
            // The default of 0 makes a missing key fail rather than pass.
            assertEquals(7, event.getIntExtra("EXTRA_KEY", 0));
            types.add(event.getSerializableExtra("EXTRA_TYPE"));
        }
        assertEquals(List.of(EventType.PAGE_STARTED, EventType.PROGRESS_CHANGED, EventType.RECEIVED_TITLE,
                EventType.PAGE_FINISHED), types);
        // Index 1 is the progress event and index 3 the finish event, by the order asserted just
        // above.
        assertEquals(40, events.get(1).getIntExtra("EXTRA_PROGRESS", 0));
        assertEquals(page, events.get(3).getStringExtra("EXTRA_URL"));
        assertEquals(40, browser.progressBar.getProgress());
        // the header: a file page has no host, so no URL line; with a page behind, Back is on
        assertEquals(View.GONE, browser.urlView.getVisibility());
        assertEquals(View.VISIBLE, browser.backButton.getVisibility());
        assertTrue(browser.backButton.isEnabled());
        assertFalse(browser.forwardButton.isEnabled());
    }

    @Test
    public void linksBecomeTheirIntents() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // true means the WebView does not load the URL; the browser starts an intent in its place.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0123"));
        // getNextStartedActivity pops the intent, so each check reads the one started by the link
        // just before it.
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:0123", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "sms:0123"));
        assertEquals("sms:0123", shadowOf(browser).getNextStartedActivity().getDataString());

        // The mailto address goes into the EXTRA_EMAIL array, and the subject and body query
        // parameters become their own extras.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@localhost?subject=Hi&body=Text"));
        Intent mail = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("help@localhost", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://localhost/clip.mp4"));
        Intent video = shadowOf(browser).getNextStartedActivity();
        assertEquals("video/*", video.getType());

        // an oauth redirect goes back to this app
        assertTrue(client.shouldOverrideUrlLoading(webView, "oauth2-kr.co.sysavan.hangulganada://callback?code=1"));
        // The package is set to this app's own, so the redirect can only reach this app.
        Intent redirect = shadowOf(browser).getNextStartedActivity();
        assertEquals(browser.getPackageName(), redirect.getPackage());
        assertEquals("oauth2-kr.co.sysavan.hangulganada://callback?code=1", redirect.getDataString());

        // a web link stays in the browser
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost/next.html"));
        // null: the web link started no intent.
        assertNull(shadowOf(browser).getNextStartedActivity());

        // a PDF goes through the document viewer
        client.onPageStarted(webView, "http://localhost/guide.pdf", null);
        // The PDF is not loaded itself; the WebView is sent to an embedded document viewer, with
        // the PDF's address as its url parameter.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://localhost/guide.pdf",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPhoneLinkOnADeviceWithNoDialerIsDropped() {
        // Android throws ActivityNotFoundException when no app takes the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), starting an intent that no activity takes throws
        // ActivityNotFoundException; the call still returns true without throwing, so the link is
        // dropped.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0123"));
    }

    @Test
    public void customTabActivityOpensTheUrlInATabAndFinishesOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomTabWebActivity.class)
                .setData(Uri.parse("https://localhost/terms"));
        ActivityController<CustomTabWebActivity> controller = Robolectric.buildActivity(CustomTabWebActivity.class, intent).setup();
        Intent tab = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("https://localhost/terms", tab.getDataString());
        // EXTRA_SESSION is the extra that marks the intent as a Custom Tabs one.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // The activity stays alive while the tab is in front.
        assertFalse(controller.get().isFinishing());
        // Pausing and then resuming, as happens when the user comes back from the tab, finishes
        // the activity.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
