/*
 * Runs one small UI action on a BrowserFragment, picked by kind. Kind 0 destroys the fragment's
 * WebView if it has one. Kind 2 turns the swipe-refresh spinner off. Kind 1 and every other value
 * turn it on. BrowserChromeClient posts instances to the refresh view so the change runs later on
 * that view's UI thread.
 */
package browser;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import checks.NullChecks;

public final class BrowserAction implements Runnable {
    public final int kind;
    public final BrowserFragment owner;

    public BrowserAction(BrowserFragment browserFragment, int kind) {
        this.kind = kind;
        this.owner = browserFragment;
    }

    @Override
    public final void run() {
        // kind and owner are copied to locals once, so every branch works on the values fixed at
        // construction.
        int kind = this.kind;
        BrowserFragment browserFragment = this.owner;
        switch (kind) {
            case 0:
                NullChecks.checkNotNullParameter(browserFragment, "this$0");
                WebView webView = browserFragment.webView;
                if (webView != null) {
                    webView.destroy();
                    return;
                }
                return;
            case 1:
                NullChecks.checkNotNullParameter(browserFragment, "$this_run");
                SwipeRefreshLayout refreshLayout = browserFragment.swipeRefresh;
                // Kinds other than 0 need swipeRefresh to be set by the time the action runs, or
                // this check fails.
                NullChecks.checkNotNull(refreshLayout);
                refreshLayout.setRefreshing(true);
                return;
            case 2:
                NullChecks.checkNotNullParameter(browserFragment, "this$0");
                SwipeRefreshLayout finishedLayout = browserFragment.swipeRefresh;
                NullChecks.checkNotNull(finishedLayout);
                finishedLayout.setRefreshing(false);
                return;
            // Kind 3, which BrowserChromeClient posts when a load begins, lands here and behaves
            // like kind 1.
            default:
                NullChecks.checkNotNullParameter(browserFragment, "this$0");
                SwipeRefreshLayout loadingLayout = browserFragment.swipeRefresh;
                NullChecks.checkNotNull(loadingLayout);
                loadingLayout.setRefreshing(true);
                return;
        }
    }
}
