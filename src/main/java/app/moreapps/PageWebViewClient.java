/*
 * Switches the view between its web page and its network-error layout as loads start and fail. A
 * main-frame error replaces the page with about:blank and shows the layout. The next page start
 * for any other URL, such as the retry button's reload, hides the layout again. Every link is
 * loaded inside the web view itself.
 */
package app.moreapps;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wendu.dsbridge.clone.DWebView;

public final class PageWebViewClient extends WebViewClient {
    public final MoreAppsView view;

    public PageWebViewClient(MoreAppsView moreAppsView) {
        this.view = moreAppsView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // Loading about:blank after an error fires this callback too, so without this check the
        // error layout would be hidden again right after it was shown.
        if (!"about:blank".equals(str)) {
            this.view.binding.networkErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Only a page that fails to load is replaced; a failed image or script leaves it shown.
        if (request.isForMainFrame()) {
            ((DWebView) this.view.binding.dwebview).loadUrl("about:blank");
            this.view.binding.networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning false makes the web view load every navigation itself.
        return false;
    }
}
