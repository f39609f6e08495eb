package wendu.dsbridge.clone;

import android.webkit.JavascriptInterface;

/** DSBridge's own "_dsb" bridge object: the page closes itself or returns a value to Java. */
public final class ActivityBackHandler {
    public final DWebView webView;

    public ActivityBackHandler(DWebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void closePage(Object obj) {
        webView.post(new BackPressRunnable(0, this));
    }

    @JavascriptInterface
    public void returnValue(Object obj) {
        webView.post(new JsMessageRunnable(2, this, obj));
    }
}
