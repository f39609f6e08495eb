/*
 * Downloads content files from URLs into one app folder, keeps a single coroutine Job per file,
 * and reports states through notifyState, which puts a DownloadStateTask on SharedGLQueue. Each
 * URL is reduced to the last segment of its path. That name locates the file under makeRootPath
 * and is also its key in mapJobs, so two URLs ending in the same name share one file and one job
 * slot. download checks connectivity, then validates any earlier copy against the size and MD5
 * stored in prefs, then cancels the old job for the key and launches ContentDownloadJob on
 * ioScope.
 */
package kr.co.sysavan;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import okhttp3.OkHttpClient;

import app.util.CommonHelper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.LazyConstants;
import kr.co.sysavan.sscore.NetworkState;
import kr.co.sysavan.ssgamelib.SharedGLQueue;

import app.action.ContentDownloadJob;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.enums.EnumEntries;
import kotlin.text.StringsKt;

import checks.NullChecks;

import helpers.FileHasher;

import core.LazyValue;

import patcher.task.PatcherTask;

import app.analytics.EventHandler;
import async.CoroutineBuilders;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kr.co.sysavan.sscore.TaggedLogger;

public final class SSGameContentProxy {
    public static final SSGameContentProxy INSTANCE = new SSGameContentProxy();

    /**
     * A SupervisorJob keeps one failed download from cancelling the other children of this scope,
     * and all of them run on the IO dispatcher.
     */
    private static final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    /**
     * getPrefs casts this lazy value to SharedPreferences. It stores each file's length under its
     * absolute path, and its MD5 under "md5:" plus that path.
     */
    private static final Lazy prefsLazy = new LazyValue(PatcherTask.DOWNLOAD_PREFS);

    static final OkHttpClient httpClient = AppContextHolder.getHttpClient();
    static final TaggedLogger logger = CommonHelper.loggerFor(EventHandler.LOG_STATS_A);
    /**
     * LinkedHashMap is not thread-safe on its own, so every access in this class synchronizes on
     * the map.
     */
    public static final Map<String, Job> mapJobs = new LinkedHashMap();
    /**
     * Defaults to 100. setHandlerCallbackFrequency replaces it with any int, without a range
     * check.
     */
    static int callbackFrequency = 100;

    /**
     * download sends DownloadStateError while offline and DownloadStateAlreadyFinished for a valid
     * earlier copy, both with downloaded and total set to 1.
     */
    public enum DownloadState {
        DownloadStateNone,
        DownloadStateDownloading,
        DownloadStateFinished,
        DownloadStateAlreadyFinished,
        DownloadStateCanceled,
        DownloadStateError,
        DownloadStateFinishedButInvalidChecksum;

        public static EnumEntries<DownloadState> getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries<DownloadState> $ENTRIES = FileHasher.enumEntries(values());
    }

    private SSGameContentProxy() {
    }

    final SharedPreferences getPrefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    private final String convertUrlToLocalPath(String url) {
        // getPath leaves out any query, so a URL whose path is "/a/b/pack.zip?v=2" gives
        // "pack.zip". A path ending in '/' gives "", which makes the file resolve to the root
        // folder itself.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        String substringAfterLast = StringsKt.substringAfterLast(path, '/', path);
        return substringAfterLast != null ? StringsKt.replace(substringAfterLast, "/", "_", false) : "";
    }

    private final File getFileFromUrl(String url) {
        return new File(getFilePathFromUrl(url));
    }

    private final String makeKeyFromUrl(String url) {
        return convertUrlToLocalPath(url);
    }

    private final String makeRootPath() {
        // The Downloads folder in app-specific external storage is preferred. The platform returns
        // null when that storage is unavailable, and the internal files folder is used instead.
        File externalFilesDir = AppContextHolder.getSharedApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir == null) {
            externalFilesDir = AppContextHolder.getSharedApplication().getFilesDir();
        }
        String absolutePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        // If both folders are null, the root is "", and getFilePathFromUrl then yields "/" plus
        // the file name.
        return absolutePath == null ? "" : absolutePath;
    }

    // A previous download counts only if its stored size matches and, when a checksum is given, its MD5 matches too
    private final boolean checkPrevDownloadedFile(String url, String checksum) {
        // The file must also exist; a missing file is never treated as downloaded.
        File file = INSTANCE.getFileFromUrl(url);
        if (!file.exists()) {
            return false;
        }
        // The default of -1 never equals a real length, so a file whose size was never recorded is
        // rejected.
        if (file.length() != getPrefs().getLong(file.getAbsolutePath(), -1)) {
            return false;
        }
        String md5Key = "md5:" + file.getAbsolutePath();
        // The MD5 is computed once and cached. Later calls reuse it, so a file changed in place to
        // the same length still passes with the old hash.
        if (!getPrefs().contains(md5Key)) {
            SharedPreferences prefs = getPrefs();
            NullChecks.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
            SharedPreferences.Editor edit = prefs.edit();
            NullChecks.checkNotNullExpressionValue(edit, "editor");
            String calculateMd5 = FileHasher.calculateMd5(file);
            // A failed hash is stored as "", which only passes when the caller gives an empty
            // checksum.
            if (calculateMd5 == null) {
                calculateMd5 = "";
            }
            edit.putString(md5Key, calculateMd5);
            edit.apply();
        }
        String string = getPrefs().getString(md5Key, "");
        // An empty checksum skips the hash comparison, so the size check alone decides.
        if (checksum.isEmpty() || checksum.equals(string)) {
            return true;
        }
        // On a mismatch the file and both prefs entries are removed, so the next download starts
        // from nothing.
        file.delete();
        SharedPreferences prefs2 = getPrefs();
        NullChecks.checkNotNullExpressionValue(prefs2, "<get-prefs>(...)");
        SharedPreferences.Editor edit2 = prefs2.edit();
        NullChecks.checkNotNullExpressionValue(edit2, "editor");
        edit2.remove(md5Key);
        edit2.remove(file.getAbsolutePath());
        edit2.apply();
        return false;
    }

    final void notifyState(String url, long downloaded, long total, DownloadState downloadState) {
        SharedGLQueue.INSTANCE.enqueue(new DownloadStateTask(url, downloaded, total, downloadState));
    }

    public static final void setHandlerCallbackFrequency(int frequency) {
        callbackFrequency = frequency;
    }

    /**
     * The space left must stay above zero: with 100 bytes free, a size of 100 gives false and 99
     * gives true.
     */
    public static final boolean checkFreeSpace(long size) {
        return getFreeSpace() - size > 0;
    }

    public static final boolean cancelAllDownloads() {
        Map<String, Job> map = mapJobs;
        synchronized (map) {
            // Every job is cancelled and the map cleared under one lock; the method returns false
            // whether or not anything was cancelled.
            for (Job job : map.values()) {
                job.cancel(null);
            }
            mapJobs.clear();
        }
        return false;
    }

    public static final boolean cancelDownload(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        // The key comes from the file name, so this also cancels a job started from a different
        // URL with the same name.
        String key = INSTANCE.makeKeyFromUrl(url);
        Map<String, Job> map = mapJobs;
        synchronized (map) {
            Job remove = map.remove(key);
            if (remove != null) {
                remove.cancel(null);
            }
        }
        return false;
    }

    public static final boolean deleteFile(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        return INSTANCE.getFileFromUrl(url).delete();
    }

    public static final boolean download(String url, String checksum, boolean flag) {
        NullChecks.checkNotNullParameter(url, "url");
        NullChecks.checkNotNullParameter(checksum, "checksum");
        String key = INSTANCE.makeKeyFromUrl(url);
        File file = INSTANCE.getFileFromUrl(url);
        SSGameContentProxy proxy = INSTANCE;
        // All three branches return true; the result reaches the caller only through the state
        // callbacks.
        if (!NetworkState.isConnected()) {
            proxy.notifyState(url, 1, 1, DownloadState.DownloadStateError);
        } else if (!proxy.checkPrevDownloadedFile(url, checksum)) {
            // Any running job for the same file is cancelled first, so a new one replaces it
            // rather than writing alongside it.
            cancelDownload(url);
            Map<String, Job> map = mapJobs;
            synchronized (map) {
                // The Job is stored under the lock so cancelDownload and cancelAllDownloads can
                // find it.
                map.put(key, CoroutineBuilders.launch(ioScope, null, new ContentDownloadJob(url, checksum, file, flag, key, null), 3));
            }
        } else {
            proxy.notifyState(url, 1, 1, DownloadState.DownloadStateAlreadyFinished);
        }
        return true;
    }

    /**
     * Suspending variant: it runs ContentDownloadCoroutine on IO through withContext and passes on
     * the suspension marker when it suspends. No key is given and nothing enters mapJobs, so the
     * cancel methods cannot reach this work.
     */
    public final Object downloadAsync(String url, String checksum, File file, boolean flag, Continuation<? super Unit> continuation) {
        Object withContext = BuildersKt.withContext(Dispatchers.getIO(), new ContentDownloadCoroutine(url, checksum, file, flag, null), continuation);
        if (withContext == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    public static final int getContentSize(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        File file = INSTANCE.getFileFromUrl(url);
        if (!file.isFile() || !file.exists()) {
            return 0;
        }
        // The long length is cast to int, so files above Integer.MAX_VALUE wrap: 3221225472 bytes
        // becomes -1073741824.
        return (int) file.length();
    }

    public static final String getFilePathFromUrl(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        SSGameContentProxy proxy = INSTANCE;
        return StringsKt.replace(proxy.makeRootPath() + "/" + proxy.convertUrlToLocalPath(url), "//", "/", false);
    }

    public static final int getDonwloadedSize(String url) {
        Object size;
        NullChecks.checkNotNullParameter(url, "url");
        File file = INSTANCE.getFileFromUrl(url);
        try {
            // File.length is 0 for a missing file. Any throwable maps to 0 below, and sizes wrap
            // like in getContentSize.
            size = (int) file.length();
        } catch (Throwable e) {
            size = ResultKt.createFailure(e);
        }
        return ((Number) (size instanceof Result.Failure ? 0 : size)).intValue();
    }

    public static final long getFreeSpace() {
        File rootDir = new File(INSTANCE.makeRootPath());
        Lazy firstLazy = LazyConstants.patchRootDir;
        // getUsableSpace is 0 when the root path does not name a partition, for example when
        // makeRootPath returned "".
        return rootDir.getUsableSpace();
    }

    /**
     * Declared native, so its body lives in native code.
     */
    public final native void onSSGameContentProxyDownloadState(String url, long downloaded, long total, int state);
}
