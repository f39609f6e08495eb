/*
 * Extends WebView with a JavaScript bridge and forces JavaScript on. Pages call "namespace.method"
 * through the "_dsbridge" object. call resolves the namespace in A, invokes the public annotated
 * method(Object) by reflection and returns a JSON string. URL loads, script evaluation and reload
 * go through runOnMainThread and small runnables, which use the static accessors to reach the
 * WebView super methods.
 */
package wendu.dsbridge.clone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * DSBridge's DWebView (wendu.dsbridge 3.x, not on Maven Central), with the members this app uses:
 * page scripts call "namespace.method" through window._dsbridge.call(name, '{"data": arg}'), which
 * runs the @JavascriptInterface method(Object) of the object put in A under that namespace and
 * answers '{"code":0,"data":result}' (code -1 when there is no such object or method).
 */
public class DWebView extends WebView {
    /** isDebug */
    public static boolean globalFlag;
    /** javaScriptNamespaceInterfaces: namespace to bridge object ("" is the default one). */
    public final HashMap<String, Object> A = new HashMap<>();
    /** alertBoxBlock */
    public boolean resolveDialogs = true;
    /** callInfoList */
    public ArrayList<Object> pendingCalls = new ArrayList<>();
    /** handlerMap */
    public final HashMap<Integer, Object> callbacks = new HashMap<>();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    /**
     * Both constructors call this. The "_dsb" entry is put in A here, so page scripts can call
     * "_dsb.closePage" right away.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Uses super.addJavascriptInterface directly, so the bridge object is registered with the
        // WebView itself.
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String name, String argStr) {
                return DWebView.this.call(name, argStr);
            }
        }, "_dsbridge");
        A.put("_dsb", new ActivityBackHandler(this));
    }

    /**
     * Example: name " app.getUser " with argStr '{"data":5}' trims to "app.getUser". dot is 3, so
     * the target is A.get("app") and getUser(Object) is called with 5. A name with no dot, such as
     * "closePage", uses the "" namespace.
     */
    final String call(String name, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            // Code -1 is set first, so every early return and every caught exception answers -1.
            ret.put("code", -1);
            name = name.trim();
            int dot = name.lastIndexOf('.');
            Object target = A.get(dot == -1 ? "" : name.substring(0, dot));
            // The argument JSON is parsed before the target check. A malformed argStr ends in the
            // catch and answers -1, even for an unknown namespace.
            JSONObject args = new JSONObject(argStr);
            Object arg = args.has("data") ? args.get("data") : null;
            if (target == null) return ret.toString();
            // getMethod finds only public methods whose single parameter is declared as Object.
            // Any other signature throws NoSuchMethodException, which the catch turns into -1.
            Method method = target.getClass().getMethod(name.substring(dot + 1), Object.class);
            if (method.getAnnotation(JavascriptInterface.class) == null) return ret.toString();
            method.setAccessible(true);
            Object data = method.invoke(target, arg);
            ret.put("code", 0);
            // With org.json, putting a null value removes the key. A method that returns null
            // therefore answers {"code":0} with no "data" entry.
            ret.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * On the main thread the runnable runs at once. From any other thread it is posted, and the
     * caller returns before it runs.
     */
    private void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    public final void evaluateJavascript(String script) {
        runOnMainThread(new JsMessageRunnable(0, this, script));
    }

    @Override
    public void loadUrl(String url) {
        runOnMainThread(new JsMessageRunnable(1, this, url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        runOnMainThread(new JsEvaluateRunnable(this, url, additionalHttpHeaders));
    }

    @Override
    public void reload() {
        runOnMainThread(new BackPressRunnable(1, this));
    }

    /**
     * These static accessors give the runnables a way to reach the private super-calling methods
     * below.
     */
    static void evaluateScript(DWebView view, String script) {
        view.superEvaluate(script);
    }

    static void loadJavascriptUrl(DWebView view, String url) {
        view.superLoadUrl(url);
    }

    static void loadPageUrl(DWebView view, String url) {
        view.superLoadUrl(url);
    }

    static void loadJavascriptUrlWithParams(DWebView view, String url, Map params) {
        view.superLoadUrl(url, params);
    }

    static void loadPageUrlWithParams(DWebView view, String url, Map params) {
        view.superLoadUrl(url, params);
    }

    static void reloadPage(DWebView view) {
        view.superReload();
    }

    /**
     * The null callback means the script's result is discarded.
     */
    private void superEvaluate(String script) {
        super.evaluateJavascript(script, null);
    }

    private void superLoadUrl(String url) {
        super.loadUrl(url);
    }

    private void superLoadUrl(String url, Map params) {
        super.loadUrl(url, params);
    }

    private void superReload() {
        super.reload();
    }
}
