package wendu.dsbridge.clone;

import android.webkit.JavascriptInterface;

/** DSBridge's own "_dsb" bridge object: the page closes itself (closePage backs out of the activity). */
public final class ActivityBackHandler {
    public final DWebView webView;

    public ActivityBackHandler(DWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void closePage(Object obj) {
        webView.post(new BackPressRunnable(0, this));
    }
}
