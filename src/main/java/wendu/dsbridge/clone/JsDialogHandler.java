package wendu.dsbridge.clone;

/** The dialog part of DSBridge's WebChromeClient: the web view whose dialogs its listeners answer. */
public final class JsDialogHandler {
    public final DWebView webView;

    public JsDialogHandler(DWebView webView) {
        this.webView = webView;
    }
}
