/*
 * Is a WebViewClient bound to one BrowserFragment. It relays resource-load, commit-visible,
 * page-start and page-finish callbacks as local broadcasts carrying the URL and the fragment's
 * key, then updates the fragment's own UI. When a page finishes, it sets the title and shows the
 * host in the URL bar. It also refreshes the header, sets up the back and forward buttons, and
 * runs the fragment's pageScript. When a page starts, a .pdf URL is reloaded through the Docs
 * viewer. shouldOverrideUrlLoading sends oauth2-, .mp4, phone/message and mailto links to other
 * activities, and the fragment must also be a PIDLocalWebBrowserImpl for that cast.
 */
package browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.util.CommonHelper;

import strings.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

import kr.co.sysavan.pinkfongid.PIDLocalWebBrowser;

import events.EventType;

import checks.NullChecks;

public final class BrowserWebViewClient extends WebViewClient {
    public final BrowserFragment browser;

    public BrowserWebViewClient(BrowserFragment browserFragment) {
        this.browser = browserFragment;
    }

    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String url) {
        NullChecks.checkNotNullParameter(webView, "view");
        NullChecks.checkNotNullParameter(url, "url");
        BrowserFragment browserFragment = this.browser;
        Intent extra = CommonHelper.createWebViewEventIntent(browserFragment.key, EventType.LOAD_RESOURCE).putExtra("EXTRA_URL", url);
        NullChecks.checkNotNullExpressionValue(extra, "getBaseIntent(key, Type.….putExtra(EXTRA_URL, url)");
        CommonHelper.sendBroadcastLocally(browserFragment, extra);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageCommitVisible(WebView webView, String url) {
        NullChecks.checkNotNullParameter(webView, "view");
        NullChecks.checkNotNullParameter(url, "url");
        BrowserFragment browserFragment = this.browser;
        Intent extra = CommonHelper.createWebViewEventIntent(browserFragment.key, EventType.PAGE_COMMIT_VISIBLE).putExtra("EXTRA_URL", url);
        NullChecks.checkNotNullExpressionValue(extra, "getBaseIntent(key, Type.….putExtra(EXTRA_URL, url)");
        CommonHelper.sendBroadcastLocally(browserFragment, extra);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        NullChecks.checkNotNullParameter(webView, "view");
        NullChecks.checkNotNullParameter(url, "url");
        BrowserFragment browserFragment = this.browser;
        Intent extra = CommonHelper.createWebViewEventIntent(browserFragment.key, EventType.PAGE_FINISHED).putExtra("EXTRA_URL", url);
        NullChecks.checkNotNullExpressionValue(extra, "getBaseIntent(key, Type.….putExtra(EXTRA_URL, url)");
        CommonHelper.sendBroadcastLocally(browserFragment, extra);
        // The page's own title replaces the header title only when the fragment asks for it with
        // useWebTitle.
        if (browserFragment.useWebTitle) {
            TextView titleView = browserFragment.titleView;
            NullChecks.checkNotNull(titleView);
            titleView.setText(webView.getTitle());
        }
        TextView urlView = browserFragment.urlView;
        NullChecks.checkNotNull(urlView);
        try {
            String host = new URL(url).getHost();
            NullChecks.checkNotNullExpressionValue(host, "URL(url).host");
            url = host;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        urlView.setText(url);
        // Runs after the title and URL text are set, so the header refresh sees the new values.
        browserFragment.refreshHeader();
        // The buttons are configured only when there is history in either direction; otherwise
        // both are hidden. The visibility values 0 and 8 are View.VISIBLE and View.GONE.
        if (webView.canGoBack() || webView.canGoForward()) {
            View backVisibilityView = browserFragment.backButton;
            NullChecks.checkNotNull(backVisibilityView);
            backVisibilityView.setVisibility(browserFragment.showBack ? 0 : 8);
            View forwardVisibilityView = browserFragment.forwardButton;
            NullChecks.checkNotNull(forwardVisibilityView);
            forwardVisibilityView.setVisibility(browserFragment.showForward ? 0 : 8);
            View backEnableView = browserFragment.backButton;
            NullChecks.checkNotNull(backEnableView);
            // swapNavigation swaps which history direction each button follows. With it set, the
            // back button is enabled when the page can go forward. backDisabled keeps the button
            // disabled whatever the history says.
            backEnableView.setEnabled(!browserFragment.backDisabled && (browserFragment.swapNavigation ? webView.canGoForward() : webView.canGoBack()));
            View forwardEnableView = browserFragment.forwardButton;
            NullChecks.checkNotNull(forwardEnableView);
            forwardEnableView.setEnabled(!browserFragment.forwardDisabled && (browserFragment.swapNavigation ? webView.canGoBack() : webView.canGoForward()));
        } else {
            View hiddenBackView = browserFragment.backButton;
            NullChecks.checkNotNull(hiddenBackView);
            hiddenBackView.setVisibility(View.GONE);
            View hiddenForwardView = browserFragment.forwardButton;
            NullChecks.checkNotNull(hiddenForwardView);
            hiddenForwardView.setVisibility(View.GONE);
        }
        // pageScript is run after every finished load, and its result is discarded because the
        // callback is null.
        if (browserFragment.pageScript != null) {
            WebView pageWebView = browserFragment.webView;
            NullChecks.checkNotNull(pageWebView);
            String script = browserFragment.pageScript;
            NullChecks.checkNotNull(script);
            pageWebView.evaluateJavascript(script, null);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        NullChecks.checkNotNullParameter(webView, "view");
        NullChecks.checkNotNullParameter(url, "url");
        BrowserFragment browserFragment = this.browser;
        Intent extra = CommonHelper.createWebViewEventIntent(browserFragment.key, EventType.PAGE_STARTED).putExtra("EXTRA_URL", url);
        NullChecks.checkNotNullExpressionValue(extra, "getBaseIntent(key, Type.….putExtra(EXTRA_URL, url)");
        CommonHelper.sendBroadcastLocally(browserFragment, extra);
        if (StringUtils.contains(url, "docs.google.com") || !url.endsWith(".pdf")) {
            return;
        }
        // PDFs are shown through the Google Docs viewer
        WebView browserWebView = browserFragment.webView;
        NullChecks.checkNotNull(browserWebView);
        browserWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=".concat(url));
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        NullChecks.checkNotNullParameter(webView, "view");
        NullChecks.checkNotNullParameter(url, "url");
        // The cast runs on every call, before any URL check, so a fragment that is not a
        // PIDLocalWebBrowserImpl throws here even for ordinary links.
        PIDLocalWebBrowser.PIDLocalWebBrowserImpl browserImpl = (PIDLocalWebBrowser.PIDLocalWebBrowserImpl) this.browser;
        boolean handled = false;
        // oauth2- links are sent to an activity in this app's own package. If launching throws,
        // handled stays false and the URL falls through to the checks below.
        if (StringUtils.startsWith(url, "oauth2-")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setPackage(browserImpl.getPackageName());
                browserImpl.startActivity(intent);
                handled = true;
            } catch (Exception ignored) {
            }
        }
        if (!handled) {
            if (url.endsWith(".mp4")) {
                Intent videoIntent = new Intent("android.intent.action.VIEW");
                videoIntent.setDataAndType(Uri.parse(url), "video/*");
                // Starting from the WebView's context needs FLAG_ACTIVITY_NEW_TASK when that context is
                // not an Activity.
                videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With no app for the link (no player, no telephony, no mail app), it is dropped.
                try {
                    webView.getContext().startActivity(videoIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            } else if (StringUtils.startsWith(url, "tel:") || StringUtils.startsWith(url, "sms:") || StringUtils.startsWith(url, "smsto:") || StringUtils.startsWith(url, "mms:") || StringUtils.startsWith(url, "mmsto:")) {
                // Phone, SMS and MMS links are handed to whichever app handles that scheme, and a
                // missing handler is ignored.
                Intent dialIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    webView.getContext().startActivity(dialIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            } else {
                // Only links not matched above reach the default handling; its return value
                // decides whether the WebView loads them itself.
                if (!StringUtils.startsWith(url, "mailto:")) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
                // The mailto link is rebuilt as a SEND intent. CC is passed as a one-element
                // array, or as null when the link has none.
                MailTo mailTo = MailTo.parse(url);
                Intent mailIntent = new Intent("android.intent.action.SEND");
                mailIntent.setType("text/html");
                mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{mailTo.getTo()});
                mailIntent.putExtra("android.intent.extra.SUBJECT", mailTo.getSubject());
                mailIntent.putExtra("android.intent.extra.CC", mailTo.getCc() == null ? null : new String[]{mailTo.getCc()});
                mailIntent.putExtra("android.intent.extra.TEXT", mailTo.getBody());
                try {
                    browserImpl.startActivity(mailIntent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        }
        // Every link routed to another app, including one whose launch failed, returns true so the
        // WebView does not try to load it.
        return true;
    }
}
