/*
 * When run, loads a URL with extra parameters into a DWebView. URLs starting with javascript: go
 * to the script loader. Anything else, including null, first resets pendingCalls to an empty list
 * and is then loaded as a page.
 */
package wendu.dsbridge.clone;

import java.util.ArrayList;
import java.util.Map;

public final class JsEvaluateRunnable implements Runnable {
    public final DWebView webView;
    public final String url;
    public final Map params;

    @Override
    public final void run() {
        String url = this.url;
        Map params = this.params;
        DWebView webView = this.webView;
        if (url != null && url.startsWith("javascript:")) {
            DWebView.loadJavascriptUrlWithParams(webView, url, params);
        } else {
            webView.pendingCalls = new ArrayList<>();
            DWebView.loadPageUrlWithParams(webView, url, params);
        }
    }

    public JsEvaluateRunnable(DWebView webView, String url, Map params) {
        this.webView = webView;
        this.url = url;
        this.params = params;
    }
}
