/*
 * Is a WebChromeClient shared by two kinds of owner, with kind choosing how the owner is cast. For
 * kind 0 the owner is a BrowserFragment: progress, title and touch-icon callbacks are sent as
 * local broadcasts tagged with the fragment's key, and progress also drives its swipe-refresh
 * spinner and progress bar. For any other kind the owner is a MoreAppsView: progress only updates
 * that view's progress bar, and title and icon fall back to the superclass. An owner that does not
 * match its kind makes the cast throw ClassCastException.
 */
package browser;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.moreapps.MoreAppsView;
import app.util.CommonHelper;

import events.EventType;

import checks.NullChecks;

public final class BrowserChromeClient extends WebChromeClient {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so that both owner types fit; each branch casts it to the type
     * its kind expects.
     */
    public final KeyEvent.Callback owner;

    public BrowserChromeClient(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.owner = callback;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        int kind = this.kind;
        KeyEvent.Callback callback = this.owner;
        switch (kind) {
            case 0:
                NullChecks.checkNotNullParameter(webView, "view");
                BrowserFragment browserFragment = (BrowserFragment) callback;
                Intent extra = CommonHelper.createWebViewEventIntent(browserFragment.key, EventType.PROGRESS_CHANGED).putExtra("EXTRA_PROGRESS", progress);
                NullChecks.checkNotNullExpressionValue(extra, "getBaseIntent(key, Type.…EXTRA_PROGRESS, progress)");
                CommonHelper.sendBroadcastLocally(browserFragment, extra);
                // Spinner syncing happens only when the fragment has pull-to-refresh enabled; the
                // progress bar is updated either way.
                if (browserFragment.refreshEnabled) {
                    SwipeRefreshLayout refreshingLayout = browserFragment.swipeRefresh;
                    NullChecks.checkNotNull(refreshingLayout);
                    // A finished load (100) while the spinner is showing posts kind 2 to hide it.
                    if (refreshingLayout.isRefreshing() && progress == 100) {
                        View refreshingView = browserFragment.swipeRefresh;
                        NullChecks.checkNotNull(refreshingView);
                        refreshingView.post(new BrowserAction(browserFragment, 2));
                    }
                    // The spinner state is read again here, but a posted action has not run yet,
                    // so both checks see the state from before this callback. With progress 100 at
                    // most the first check fires, and below 100 at most the second.
                    SwipeRefreshLayout idleLayout = browserFragment.swipeRefresh;
                    NullChecks.checkNotNull(idleLayout);
                    // A load still in progress with no spinner showing posts kind 3, which
                    // BrowserAction treats as "show spinner".
                    if (!idleLayout.isRefreshing() && progress != 100) {
                        View idleView = browserFragment.swipeRefresh;
                        NullChecks.checkNotNull(idleView);
                        idleView.post(new BrowserAction(browserFragment, 3));
                    }
                }
                // Completion is shown as an empty bar rather than a full one. For example, 40 sets
                // 40, but 100 sets 0.
                if (progress == 100) {
                    progress = 0;
                }
                ProgressBar progressBar = browserFragment.progressBar;
                NullChecks.checkNotNull(progressBar);
                progressBar.setProgress(progress);
                return;
            default:
                super.onProgressChanged(webView, progress);
                MoreAppsView moreAppsView = (MoreAppsView) callback;
                // The MoreAppsView branch skips broadcasts and spinner handling and applies the
                // same 100-to-0 mapping to its own bar.
                ProgressBar moreAppsProgressBar = (ProgressBar) moreAppsView.binding.progressBar;
                if (progress == 100) {
                    progress = 0;
                }
                moreAppsProgressBar.setProgress(progress);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String title) {
        // Only kind 0 broadcasts titles; other kinds get the default WebChromeClient behaviour.
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter(webView, "view");
                NullChecks.checkNotNullParameter(title, "title");
                BrowserFragment browserFragment = (BrowserFragment) this.owner;
                Intent extra = CommonHelper.createWebViewEventIntent(browserFragment.key, EventType.RECEIVED_TITLE).putExtra("EXTRA_TITLE", title);
                NullChecks.checkNotNullExpressionValue(extra, "getBaseIntent(key, Type.…Extra(EXTRA_TITLE, title)");
                CommonHelper.sendBroadcastLocally(browserFragment, extra);
                return;
            default:
                super.onReceivedTitle(webView, title);
                return;
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        switch (this.kind) {
            case 0:
                NullChecks.checkNotNullParameter(webView, "view");
                NullChecks.checkNotNullParameter(url, "url");
                BrowserFragment browserFragment = (BrowserFragment) this.owner;
                // The URL and the precomposed flag both travel as extras so receivers can tell the
                // icon variants apart.
                Intent extra = CommonHelper.createWebViewEventIntent(browserFragment.key, EventType.RECEIVED_TOUCH_ICON_URL).putExtra("EXTRA_URL", url).putExtra("EXTRA_PRECOMPOSED", precomposed);
                NullChecks.checkNotNullExpressionValue(extra, "getBaseIntent(key, Type.…PRECOMPOSED, precomposed)");
                CommonHelper.sendBroadcastLocally(browserFragment, extra);
                return;
            default:
                super.onReceivedTouchIconUrl(webView, url, precomposed);
                return;
        }
    }
}
