/*
 * Runs one of three DWebView tasks chosen by kind. Kind 0 evaluates a script string. Kind 1 loads
 * a URL the same way as JsEvaluateRunnable but without parameters. Any other kind delivers a JSON
 * reply from page script to the callback stored under its numeric id in the web view's callbacks
 * map.
 */
package wendu.dsbridge.clone;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public final class JsMessageRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public JsMessageRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    @SuppressWarnings("unchecked")
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                DWebView.evaluateScript((DWebView) owner, (String) payload);
                return;
            case 1:
                String url = (String) payload;
                if (url != null && url.startsWith("javascript:")) {
                    DWebView.loadJavascriptUrl((DWebView) owner, url);
                    return;
                }
                DWebView view = (DWebView) owner;
                view.pendingCalls = new ArrayList<>();
                DWebView.loadPageUrl(view, url);
                return;
            default:
                // The message needs an id readable as an int and a complete flag readable as a
                // boolean; if either fails, the JSONException is printed and the reply is ignored.
                // data is optional and is passed as null when absent.
                JSONObject message = (JSONObject) payload;
                try {
                    int id = message.getInt("id");
                    boolean complete = message.getBoolean("complete");
                    HashMap<Integer, Object> callbacks = ((ActivityBackHandler) owner).webView.callbacks;
                    Function1<Object, ?> callback = (Function1<Object, ?>) callbacks.get(id);
                    Object data = null;
                    if (message.has("data")) {
                        data = message.get("data");
                    }
                    // A reply whose call is no longer waiting is dropped; the last one removes it.
                    if (callback != null) {
                        // The callback runs before it is removed. A reply like {id:3,
                        // complete:false, data:"a"} calls callback 3 with "a" and keeps it; a
                        // later {id:3, complete:true} calls it with null and then removes it.
                        callback.invoke(data);
                        if (complete) {
                            callbacks.remove(id);
                        }
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
