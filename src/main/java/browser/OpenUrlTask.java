package browser;

import android.net.Uri;

import org.json.JSONObject;

/** kind 18 (R8-merged): opens the URL the page gave, as a string or as {"url": ...}. */
public final class OpenUrlTask implements Runnable {
    public final int kind;
    public final Object arg;

    public OpenUrlTask(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        String url = arg instanceof JSONObject ? ((JSONObject) arg).optString("url") : String.valueOf(arg);
        UrlOpener.openUrl(Uri.parse(url), null, true);
    }
}
