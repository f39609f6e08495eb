package kr.co.sysavan;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import fc.HttpClient;

import app.util.CommonHelper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import k.StringFormatter;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kr.co.sysavan.sscore.AppContextHolder;
import kr.co.sysavan.sscore.LazyConstants;
import kr.co.sysavan.sscore.Logger2;
import kr.co.sysavan.sscore.NetworkState;
import kr.co.sysavan.ssgamelib.SharedGLQueue;

import app.action.ContentDownloadJob;

import n2.AppUtils;

import qc.Coroutines;

import s9.Failure;
import s9.Lazy;
import s9.LazyValue;
import s9.NoResult;

import checks.NullChecks;

import ia.StringUtils;

import o2.FileHasher;

import patcher.task.PatcherTask;

import w7.ResultWrapper;

import v9.CoroutineIntrinsics;

import kotlin.coroutines.Continuation;

import util.enums.EnumEntries;

import app.analytics.EventHandler;

/**
 * Downloads are saved under the last path segment of their URL, and that same name is the key for
 * running jobs. Two URLs ending in the same file name therefore share a file and a job slot.
 */
public final class SSGameContentProxy {
    public static final SSGameContentProxy INSTANCE = new SSGameContentProxy();

    private static final CoroutineScope ioScope = AppUtils.createScope(NullChecks.emptyContext().plus(Dispatchers.getIO()));

    private static final Lazy prefsLazy = new LazyValue(PatcherTask.DOWNLOAD_PREFS);

    static final HttpClient httpClient = AppContextHolder.getAppScope();
    static final Logger2 logger = CommonHelper.resolveLoggerForClass(EventHandler.LOG_STATS_A);
    /**
     * Every access synchronizes on this map; keys come from makeKeyFromUrl.
     */
    public static final Map<String, Job> mapJobs = new LinkedHashMap();
    static int callbackFrequency = 100;

    public enum DownloadState {
        DownloadStateNone,
        DownloadStateDownloading,
        DownloadStateFinished,
        DownloadStateAlreadyFinished,
        DownloadStateCanceled,
        DownloadStateError,
        DownloadStateFinishedButInvalidChecksum;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = FileHasher.enumEntries(values());
    }

    private SSGameContentProxy() {
    }

    final SharedPreferences getPrefs() {
        return (SharedPreferences) prefsLazy.getValue();
    }

    private final String convertUrlToLocalPath(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        String substringAfterLast = StringUtils.substringAfterLast(path, '/');
        return substringAfterLast != null ? StringUtils.replace(substringAfterLast, "/", "_") : "";
    }

    private final File getFileFromUrl(String url) {
        return new File(getFilePathFromUrl(url));
    }

    private final String makeKeyFromUrl(String url) {
        return convertUrlToLocalPath(url);
    }

    /**
     * Falls back to the internal files directory when external storage is unavailable, and returns
     * "" if both directories are null.
     */
    private final String makeRootPath() {
        File externalFilesDir = AppContextHolder.getSharedApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir == null) {
            externalFilesDir = AppContextHolder.getSharedApplication().getFilesDir();
        }
        String absolutePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        return absolutePath == null ? "" : absolutePath;
    }

    // A previous download counts only if its stored size matches and, when a checksum is given, its MD5 matches too
    private final boolean checkPrevDownloadedFile(String url, String checksum) {
        File file = INSTANCE.getFileFromUrl(url);
        if (!file.exists()) {
            return false;
        }
        // The recorded size is stored under the absolute path. The default of -1 never equals a
        // real length, so a file with no recorded size is never reused.
        if (file.length() != getPrefs().getLong(file.getAbsolutePath(), -1)) {
            return false;
        }
        // The MD5 is computed once and cached under "md5:" plus the path. A null hash is cached as
        // "".
        String md5Key = StringFormatter.concat("md5:", file.getAbsolutePath());
        if (!getPrefs().contains(md5Key)) {
            SharedPreferences prefs = getPrefs();
            NullChecks.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
            SharedPreferences.Editor edit = prefs.edit();
            NullChecks.checkNotNullExpressionValue(edit, "editor");
            String calculateMd5 = FileHasher.calculateMd5(file);
            if (calculateMd5 == null) {
                calculateMd5 = "";
            }
            edit.putString(md5Key, calculateMd5);
            edit.apply();
        }
        // apply() updates the in-memory preferences immediately, so this read sees the value
        // written just above.
        String string = getPrefs().getString(md5Key, "");
        // An empty checksum accepts any file whose size matches.
        if (StringUtils.isNullOrEmpty(checksum) || StringUtils.isEqual(checksum, string)) {
            return true;
        }
        // On a checksum mismatch the file and both cached entries are removed, so the next
        // download starts from scratch.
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
     * The comparison is strict: with 100 bytes free and size 100 this returns false.
     */
    public static final boolean checkFreeSpace(long size) {
        return getFreeSpace() - size > 0;
    }

    /**
     * Cancels and forgets every job under the lock. It always returns false.
     */
    public static final boolean cancelAllDownloads() {
        Map<String, Job> map = mapJobs;
        synchronized (map) {
            for (Job job : map.values()) {
                job.cancel(null);
            }
            mapJobs.clear();
        }
        return false;
    }

    /**
     * Cancels by file-name key, so this also stops another URL with the same last segment. It
     * always returns false.
     */
    public static final boolean cancelDownload(String url) {
        NullChecks.checkNotNullParameter(url, "url");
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

    /**
     * Always returns true; the outcome arrives through notifyState. Offline requests report an
     * error and valid earlier files report AlreadyFinished, both with 1/1 progress. Otherwise any
     * job for the same key is cancelled before the new one is stored.
     */
    public static final boolean download(String url, String checksum, boolean flag) {
        NullChecks.checkNotNullParameter(url, "url");
        NullChecks.checkNotNullParameter(checksum, "checksum");
        String key = INSTANCE.makeKeyFromUrl(url);
        File file = INSTANCE.getFileFromUrl(url);
        SSGameContentProxy proxy = INSTANCE;
        if (!NetworkState.isConnected()) {
            proxy.notifyState(url, 1, 1, DownloadState.DownloadStateError);
        } else if (!proxy.checkPrevDownloadedFile(url, checksum)) {
            cancelDownload(url);
            Map<String, Job> map = mapJobs;
            synchronized (map) {
                map.put(key, Coroutines.launch(ioScope, null, new ContentDownloadJob(url, checksum, file, flag, key, null), 3));
            }
        } else {
            proxy.notifyState(url, 1, 1, DownloadState.DownloadStateAlreadyFinished);
        }
        return true;
    }

    /**
     * Returns the suspension marker while suspended, and NoResult once finished.
     */
    public final Object downloadAsync(String url, String checksum, File file, boolean flag, Continuation<? super NoResult> continuation) {
        Object withContext = Coroutines.withContext(continuation, Dispatchers.getIO(), new ContentDownloadCoroutine(url, checksum, file, flag, null));
        if (withContext == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return NoResult.INSTANCE;
    }

    /**
     * Returns 0 unless a regular file exists. The int cast keeps sizes exact only up to
     * Integer.MAX_VALUE bytes.
     */
    public static final int getContentSize(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        File file = INSTANCE.getFileFromUrl(url);
        if (!file.isFile() || !file.exists()) {
            return 0;
        }
        return (int) file.length();
    }

    /**
     * Removes doubled slashes, for example "/x/Download" plus "/" plus "c.zip" gives
     * "/x/Download/c.zip".
     */
    public static final String getFilePathFromUrl(String url) {
        NullChecks.checkNotNullParameter(url, "url");
        SSGameContentProxy proxy = INSTANCE;
        return StringUtils.replace(proxy.makeRootPath() + "/" + proxy.convertUrlToLocalPath(url), "//", "/");
    }

    /**
     * A missing file has length 0, and any exception also yields 0.
     */
    public static final int getDonwloadedSize(String url) {
        Object size;
        NullChecks.checkNotNullParameter(url, "url");
        File file = INSTANCE.getFileFromUrl(url);
        try {
            size = (int) file.length();
        } catch (Throwable e) {
            size = ResultWrapper.wrap(e);
        }
        return ((Number) (size instanceof Failure ? 0 : size)).intValue();
    }

    public static final long getFreeSpace() {
        File rootDir = new File(INSTANCE.makeRootPath());
        LazyValue firstLazy = LazyConstants.firstLazy;
        return rootDir.getUsableSpace();
    }

    public final native void onSSGameContentProxyDownloadState(String url, long downloaded, long total, int state);
}
