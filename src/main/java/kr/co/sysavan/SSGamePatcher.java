/*
 * Static bridge to the patch system. Most calls work on patch files stored under the internal
 * files folder at the relative path from PushManager.getLocalPathFromUrl: reading their text,
 * checking that they exist, giving their path, or hashing any file. getListConfig serves
 * PatchManager.listData as a cached JSON string. initPatcher checks that cmsId matches SsCore
 * before launching PatcherStartup, and showEvents launches LinkedPopupShow; both use the current
 * activity's lifecycle scope and do nothing without one.
 */
package kr.co.sysavan;

import android.annotation.SuppressLint;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.SsCore;

import app.action.PatcherStartup;
import app.action.LinkedPopupShow;

import app.auth.state.ListData;

import download.PatchManager;

import kotlin.Result;

import checks.NullChecks;

import app.push.PushManager;
import async.CoroutineBuilders;

import helpers.FileHasher;

import kotlin.ResultKt;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

@SuppressLint({"StaticFieldLeak"})
public final class SSGamePatcher {
    public static final SSGamePatcher INSTANCE = new SSGamePatcher();

    // This cache pair is checked by reference identity in getListConfig. Both start empty, so a
    // null listData returns "" without serializing.
    private static ListData cachedListData;
    private static String cachedListDataString = "";

    public static boolean startableWithoutVersionInfo;

    private SSGamePatcher() {
    }

    private final CoroutineScope getMainScope() {
        CoroutineScope scope;
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        if (activity == null || (scope = LifecycleOwnerKt.getLifecycleScope(activity)) == null) {
            return null;
        }
        return scope;
    }

    public static final String calcMD5(String path) {
        Object md5;
        NullChecks.checkNotNullParameter(path, "path");
        try {
            // Any throwable from hashing, as well as a null hash, ends up as "" in the return
            // value.
            md5 = FileHasher.calculateMd5(new File(path));
        } catch (Throwable e) {
            md5 = ResultKt.createFailure(e);
        }
        String result = (String) (md5 instanceof Result.Failure ? null : md5);
        return result == null ? "" : result;
    }

    // Re-serializes the list data only when it has changed
    public static final String getListConfig() {
        ListData listData = cachedListData;
        PatchManager patchManager = PatchManager.INSTANCE;
        ListData currentListData = PatchManager.listData;
        // Identity comparison: a new ListData object is serialized again even if its content is
        // equal, while changes made in place to the same object's jsonData return the old string.
        if (listData == currentListData) {
            return cachedListDataString;
        }
        cachedListData = currentListData;
        JSONObject jsonObject;
        // A missing ListData or missing jsonData both give "".
        String json = (currentListData == null || (jsonObject = currentListData.jsonData) == null) ? null : jsonObject.toString();
        if (json == null) {
            json = "";
        }
        cachedListDataString = json;
        return json;
    }

    public static final String getPatchFilePath(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        String localPath = PushManager.getLocalPathFromUrl(url);
        // The path is built whether or not the file exists; use isPatchFileExist to check.
        String absolutePath = new File(AppContextHolder.getSharedApplication().getFilesDir(), localPath).getAbsolutePath();
        NullChecks.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        return absolutePath;
    }

    public static final String getTextDataFromUrl(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        String localPath = PushManager.getLocalPathFromUrl(url);
        String text = FileHasher.readText(new File(AppContextHolder.getSharedApplication().getFilesDir(), localPath));
        // A null result from readText becomes "", so an empty file and an unreadable one look the
        // same.
        return text == null ? "" : text;
    }

    public static final boolean isPatchFileExist(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        String localPath = PushManager.getLocalPathFromUrl(url);
        return new File(AppContextHolder.getSharedApplication().getFilesDir(), localPath).exists();
    }

    public static final native String onCheckToBeUpdatedFile(String path);

    public static final native void onEventPopupClosed(boolean closed);

    public static final native void onNotiDownloadStatus(int downloaded, int total);

    public static final native void onPatchComplete();

    public static final void setStartWithoutVersionInfo(boolean startable) {
        // The flag is only written here.
        startableWithoutVersionInfo = startable;
    }

    public static final void showEvents() {
        INSTANCE.showEventsInternal();
    }

    private final void showEventsInternal() {
        Cocos2dxActivity activity = Cocos2dxActivity.getActivity();
        // The activity is needed both as an argument for LinkedPopupShow and, through
        // getMainScope, for the scope.
        if (activity != null) {
            CoroutineScope mainScope = INSTANCE.getMainScope();
            if (mainScope != null) {
                CoroutineBuilders.launch(mainScope, null, new LinkedPopupShow(activity, null), 3);
            }
        }
    }

    public static final void initPatcher(String cmsId, String appId) {
        NullChecks.checkNotNullParameter(cmsId, "cmsId");
        NullChecks.checkNotNullParameter(appId, "appId");
        SsCore ssCore = SsCore.INSTANCE;
        // SsCore must already hold the same cmsId. A mismatch throws with both ids in the message,
        // and the patcher does not start. appId is only checked for null.
        if (!NullChecks.areEqual(cmsId, SsCore.getCmsId())) {
            throw new IllegalStateException(("initPatcher('" + cmsId + "' is different from SSCore.cmsId('" + SsCore.getCmsId() + "')").toString());
        }
        INSTANCE.initPatcherInternal();
    }

    private final void initPatcherInternal() {
        CoroutineScope mainScope = getMainScope();
        if (mainScope != null) {
            CoroutineBuilders.launch(mainScope, null, new PatcherStartup(null), 3);
        }
    }
}
