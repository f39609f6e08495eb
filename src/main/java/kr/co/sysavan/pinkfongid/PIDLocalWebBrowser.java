/*
 * open packs the page URL as the intent's data and the key as an extra, and starts the browser
 * screen. That screen reads both back in onCreate, binds its layout's views, sets up the WebView,
 * and loads the URL last. The key set at open is what later ties this screen's events to its
 * caller.
 */
package kr.co.sysavan.pinkfongid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;

import browser.BrowserAction;
import browser.BrowserChromeClient;
import browser.BrowserFragment;
import browser.BrowserWebViewClient;
import kr.co.sysavan.ssgamelib.R;

/** The in-app browser for PID web pages; its page events go out as local WEBVIEW_EVENT broadcasts tagged with the key. */
public final class PIDLocalWebBrowser {
    private PIDLocalWebBrowser() {
    }

    public static void open(Context context, int key, String url) {
        Intent intent = new Intent(context, PIDLocalWebBrowserImpl.class).setData(Uri.parse(url)).putExtra("EXTRA_KEY", key);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class PIDLocalWebBrowserImpl extends BrowserFragment {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pid_local_web_browser);
            // With no "EXTRA_KEY" extra the key is 0.
            key = getIntent().getIntExtra("EXTRA_KEY", 0);
            refreshEnabled = true;
            swipeRefresh = findViewById(R.id.swipeRefresh);
            progressBar = findViewById(R.id.progressBar);
            titleView = findViewById(R.id.title);
            urlView = findViewById(R.id.url);
            backButton = findViewById(R.id.back);
            forwardButton = findViewById(R.id.forward);
            webView = findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new BrowserWebViewClient(this));
            webView.setWebChromeClient(new BrowserChromeClient(this, 0));
            // Pulling down on the swipe layout reloads the current page.
            swipeRefresh.setOnRefreshListener(webView::reload);
            // While swapNavigation is true the back and forward buttons trade roles, so back calls
            // goForward and forward calls goBack.
            backButton.setOnClickListener(v -> { if (swapNavigation) webView.goForward(); else webView.goBack(); });
            forwardButton.setOnClickListener(v -> { if (swapNavigation) webView.goBack(); else webView.goForward(); });
            findViewById(R.id.close).setOnClickListener(v -> finish());
            swipeRefresh.post(new BrowserAction(this, 1));
            // The URL is loaded only after the clients and listeners are in place, so the first
            // page already goes through them.
            webView.loadUrl(getIntent().getDataString());
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // The WebView is paused at once. The delayed step is posted to the main looper and
            // runs after the zoom-controls timeout, only if a WebView was bound.
            if (webView != null) {
                webView.onPause();
                new Handler(Looper.getMainLooper()).postDelayed(new BrowserAction(this, 0), ViewConfiguration.getZoomControlsTimeout());
            }
        }
    }
}
