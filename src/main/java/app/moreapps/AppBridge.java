/*
 * Serves as the bridge that MoreAppsView registers on its DWebView, so the page's scripts can
 * reach the host app. closePage, installOrLaunchApp and openUrl share the view's ElapsedTimer:
 * each one runs only when isExpired(2.0f) holds, then restarts the timer, so one accepted call
 * blocks all three until the timer passes again. Work is handed to the view with post, so it runs
 * on the UI thread instead of the thread that delivers JavaScript calls. checkAppInstalled builds
 * candidate schemes through UrlSchemeFunction, which calls back into getUrlSchemeFromAppInfo and
 * getAppInfoValue.
 */
package app.moreapps;

import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import kotlin.Result;

import platform.AndroidUtils;

import app.analytics.EventHandler;

import functions.Callback1;

import kotlin.ResultKt;

import sequence.Sequence;
import sequence.SequenceOfKt;
import sequence.TransformingSequence;

import strings.StringUtils;

import app.runtime.DispatchTask;
import browser.OpenUrlTask;

import java.util.Iterator;

import kr.co.sysavan.sscore.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppBridge {
    /**
     * The owning view: its timer throttles actions, its config supplies the market id, and its
     * post queue runs the work.
     */
    public final MoreAppsView view;

    public AppBridge(MoreAppsView moreAppsView) {
        this.view = moreAppsView;
    }

    // Returns the app's URL scheme, ending in "://" or, when asked for, "://api".
    public static final String getUrlSchemeFromAppInfo(AppBridge appBridge, JSONObject jSONObject, boolean withApiHost) {
        String scheme = appBridge.getAppInfoValue(jSONObject, "url_scheme");
        if (StringUtils.isBlank(scheme)) {
            scheme = "";
        } else {
            String suffix = "://";
            if (!StringUtils.contains(scheme, "://")) {
                if (withApiHost) {
                    suffix = "://api";
                }
            } else {
                if (!scheme.endsWith("://") || !withApiHost) {
                    return scheme;
                }
                suffix = "api";
            }
            scheme = scheme.concat(suffix);
        }
        return scheme;
    }

    // Prefers the market-specific "<market>_<key>" value over the plain key.
    public final String getAppInfoValue(JSONObject jSONObject, String str) {
        // optString gives "" for a missing key, so when neither key exists the result is blank and
        // the scheme builder returns "".
        return jSONObject.optString(this.view.config.id + "_" + str, jSONObject.optString(str));
    }

    @JavascriptInterface
    public final boolean checkAppInstalled(Object obj) {
        Object objD;
        // A non-JSONObject argument or any exception thrown while building or checking a scheme
        // ends in the catch, so the page gets false instead of an error.
        try {
            // Tries the plain scheme and its "api" variant.
            Sequence schemes = new TransformingSequence(SequenceOfKt.sequenceOf(Boolean.FALSE, Boolean.TRUE), new UrlSchemeFunction(this, (JSONObject) obj, 0));
            Callback1 callback1 = EventHandler.VALIDATE_URL;
            boolean installed = false;
            Iterator it = schemes.iterator();
            // The plain scheme (false) comes before the api variant (true), and the loop stops at
            // the first scheme the callback accepts.
            while (it.hasNext()) {
                if ((Boolean) callback1.invoke(it.next())) {
                    installed = true;
                    break;
                }
            }
            objD = installed;
        } catch (Throwable th) {
            objD = ResultKt.createFailure(th);
        }
        if (!(objD instanceof Result.Failure)) {
            return (Boolean) objD;
        }
        return false;
    }

    @JavascriptInterface
    public final boolean closePage(Object obj) throws JSONException {
        MoreAppsView moreAppsView = this.view;
        // When the shared timer hasn't expired, nothing is posted and the page gets false; it gets
        // true once a close has been posted.
        if (moreAppsView.timer.isExpired(2.0f)) {
            MoreAppsLog.log.debug("closePage " + obj, null);
            Bundle bundle = new Bundle();
            boolean hasNextAction = true;
            // For a JSONObject, every key is copied into the bundle as a string. A String becomes
            // the "action" entry. Null or any other type posts the same dispatch as the close
            // button, with no CloseResult.
            if (obj instanceof JSONObject) {
                JSONObject jSONObject = (JSONObject) obj;
                Iterator<String> itKeys = jSONObject.keys();
                while (itKeys.hasNext()) {
                    String str = itKeys.next();
                    bundle.putString(str, jSONObject.getString(str));
                }
            } else if (obj instanceof String) {
                bundle.putString("action", (String) obj);
            } else {
                moreAppsView.post(new DispatchTask(26, moreAppsView, null));
                hasNextAction = false;
            }
            if (hasNextAction) {
                CloseResult closeResult = new CloseResult(bundle);
                moreAppsView.post(new DispatchTask(26, moreAppsView, closeResult));
            }
            moreAppsView.timer.restart();
            return true;
        }
        return false;
    }

    @JavascriptInterface
    public final JSONObject getHostSystemInfo(Object obj) throws JSONException {
        // Isn't throttled and ignores its argument, so the page can ask for this info at any time.
        String versionName = AndroidUtils.getPackageInfo(AppContextHolder.getSharedApplication()).versionName;
        JSONObject jSONObject = new JSONObject();
        MoreAppsView moreAppsView = this.view;
        jSONObject.put("market", moreAppsView.config.id);
        jSONObject.put("os", "android");
        jSONObject.put("os_version", Build.VERSION.RELEASE.toString());
        jSONObject.put("model", Build.MODEL);
        jSONObject.put("app_bundle_or_pkg", moreAppsView.getContext().getPackageName());
        jSONObject.put("app_version", versionName);
        return jSONObject;
    }

    @JavascriptInterface
    public final void installOrLaunchApp(Object obj) {
        MoreAppsView moreAppsView = this.view;
        if (moreAppsView.timer.isExpired(2.0f)) {
            moreAppsView.timer.restart();
            // The argument goes into an inner MoreAppsAction, which is wrapped with the label
            // "installOrLaunchApp" and posted. The method returns nothing, so the page can't tell
            // whether the call was throttled.
            MoreAppsAction task = new MoreAppsAction(obj, this, moreAppsView, 11);
            moreAppsView.post(new MoreAppsAction(moreAppsView, task, "installOrLaunchApp", 10));
        }
    }

    @JavascriptInterface
    public final void openUrl(Object obj) {
        MoreAppsView moreAppsView = this.view;
        if (moreAppsView.timer.isExpired(2.0f)) {
            // Follows the same pattern as installOrLaunchApp, with the argument handed to an
            // OpenUrlTask; a throttled call is dropped silently.
            OpenUrlTask openTask = new OpenUrlTask(18, obj);
            moreAppsView.post(new MoreAppsAction(moreAppsView, openTask, "openUrl", 10));
            moreAppsView.timer.restart();
        }
    }
}
