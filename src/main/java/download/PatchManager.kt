/*
 * Runs the startup patch flow: it fetches a version config over HTTP, checks the installed app
 * version against it, fetches the list data that the config names, and then downloads the images
 * for the event dialogs. The parsed config and list data are held in the shared patchInfo and
 * listData fields. loadListData fills them first from the saved version.json, from the file whose
 * path is stored in preferences, or from a bundled asset, so a network failure can still leave
 * data to work with. Every read or write of those files runs inside withLockFor on one
 * KeyedMutexLocker, keyed by the file's absolute path. Dialogs are awaited as suspend calls, and a
 * declined retry or an update ends the app through SsCore.exitApp.
 */
package download

import android.app.Activity
import android.content.SharedPreferences
import app.util.CommonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.LazyConstants
import kr.co.sysavan.sscore.SsCore
import kr.co.sysavan.ssgamelib.R
import platform.AndroidUtils as PackageInfoHelper
import helpers.FileHasher as FileUtils
import network.await
import okhttp3.Request
import patcher.task.PatcherTask
import app.dialog.ConfirmDialog
import org.json.JSONObject
import app.progress.ProgressHolder
import app.auth.state.PatcherEvent
import app.auth.state.ListData
import app.auth.state.VersionConfig
import helpers.FileHasher as AssetUtils
import app.push.PushManager
import app.dialog.awaitDialog
import app.weblog.EventLogger
import java.io.File
import java.util.UUID
import kr.co.sysavan.sscore.TaggedLogger

object PatchManager {
    private val logger: Lazy<TaggedLogger> = lazy { PatcherTask.ANALYTICS_23.tracker }

    fun getLogger(): TaggedLogger = logger.value

    /**
     * Null until a version config is parsed, either from the saved version.json in loadListData or
     * from the network in processPatch. A non-null value lets the first retry loop end even when
     * the fetch fails.
     */
    var patchInfo: VersionConfig? = null
    /**
     * Null until list data is parsed. It is only replaced by a non-null result, so a failed
     * download keeps the earlier list.
     */
    @JvmField var listData: ListData? = null

    private val prefs: Lazy<SharedPreferences> = lazy { PatcherTask.SSPATCHER_PREFS.prefs }

    fun getPrefs(): SharedPreferences = prefs.value

    /**
     * Guards version.json, the list data file and the list download, keyed by absolute path.
     */
    private val downloader: KeyedMutexLocker = KeyedMutexLocker()

    /**
     * Drops one leading slash so the name stays relative to patchRootDir. For example,
     * "/version.json" and "version.json" both give patchRootDir/version.json.
     */
    fun resolveFile(file: String): File {
        val sb = LazyConstants.patchRootDir.value
        var str = file
        if (file.startsWith("/")) {
            str = file.substring(1)
        }
        return File(sb, str)
    }

    /** The patch run for [request], with the version config URL from the meta-data sspatcher.version_url. */
    suspend fun applyPatch(request: ActivityContext) =
        processPatch(AppContextHolder.appMetaItem.getString("sspatcher.version_url", ""), ProgressHolder(), request)

    /**
     * Works in three phases: the version config loop, the list data loop, then the image
     * downloads. Each loop ends at once when atyCtx.requireData is false. When the user declines a
     * retry or takes the update, the method returns without reaching the downloads.
     */
    suspend fun processPatch(versionUrl: String, progressHolder: ProgressHolder, atyCtx: ActivityContext) {
        // Loads cached state first, so the break checks below can pass on cached data alone.
        loadListData()

        // Retried for as long as the user asks to, while no data is available yet.
        while (true) {
            getLogger().debug("download version config:$versionUrl", null)

            // Any network or body failure becomes null. JSONObject("") then throws, so vc stays
            // null.
            val versionJsonStr = kotlin.runCatching {
                AppContextHolder.httpClient.newCall(Request.Builder().url(versionUrl).build()).await().body?.string()
            }.getOrNull()

            val vcResult = kotlin.runCatching {
                PushManager.parseNoticeData(JSONObject(versionJsonStr ?: ""))
            }
            val vc = vcResult.getOrNull()
            if (vc != null) {
                val verTxt = PackageInfoHelper.getPackageInfo(AppContextHolder.sharedApplication).versionName
                val parsedVer = kotlin.runCatching {
                    verTxt.toDouble()
                }
                var apkver = parsedVer.getOrDefault(0.0)
                // The comma is swapped for a dot before splitting, so "1,5" becomes 1.5. A name
                // that still can't be parsed counts as 0.0.
                if (parsedVer.exceptionOrNull() != null) {
                    // A name like "1.2.3" is compared as 1.23
                    val tokens = verTxt.replace(",", ".").split(".", limit = 2)
                    val verTxt2 = if (tokens.size == 2) {
                        tokens[0] + "." + tokens[1].replace(".", "")
                    } else {
                        tokens[0]
                    }
                    apkver = kotlin.runCatching {
                        verTxt2.toDouble()
                    }.getOrDefault(0.0)
                }
                // If the installed version is lower, the update dialog is shown. Otherwise the
                // fetched config is kept and saved.
                if (apkver < vc.appInfoVer - 1.4e-40) {
                    val activity = atyCtx.activity
                    val confirmDialog = ConfirmDialog(activity)
                    val dlg = confirmDialog.builder
                    dlg.setTitle(R.string.sspatcher_notice_dlg_title)
                    dlg.setMessage(vc.appInfoNotice)
                    confirmDialog.setPositiveButton(R.string.sspatcher_dlg_update, PatcherTask.PATCH_UPDATE)
                    confirmDialog.setNegativeButton(R.string.sspatcher_dlg_cancel, PatcherTask.PATCH_UPDATE_CANCEL)
                    // With a forced update the dialog can't be dismissed, and the app exits
                    // whichever button is pressed.
                    dlg.setCancelable(!vc.appInfoForceUpdate)
                    val accepted = confirmDialog.awaitDialog()
                    if (vc.appInfoForceUpdate || accepted) {
                        SsCore.exitApp(activity, false, 2)
                        return
                    }
                } else {
                    // The config is only stored and written to version.json when the app is not
                    // behind it.
                    patchInfo = vc
                    val versionFile = resolveFile("version.json")
                    downloader.withLockFor(versionFile.absolutePath) {
                        FileUtils.writeText(versionFile, versionJsonStr)
                    }
                }
            }

            // Leaves when data isn't required or when either field is set, cached or fresh.
            // Otherwise the user chooses between retrying the fetch and exiting.
            if (!atyCtx.requireData || patchInfo != null || listData != null) {
                break
            }
            if (!showFirstConnectionFailed(atyCtx.activity)) {
                SsCore.exitApp(atyCtx.activity, false, 2)
                return
            }
        }

        // Fetch the list data named by the version config; retried on the user's request.
        while (true) {
            // This may be a cached config when the fetch failed, so its list is still downloaded.
            val listTarget = patchInfo?.listDataConfig
            if (listTarget != null) {
                val lockFile = listTarget.file
                downloader.withLockFor(lockFile.absolutePath) {
                    DownloadTask(listTarget)()
                }
                val listFile = listTarget.file
                // The file is read back after the download. If it is missing or can't be parsed,
                // listData and the saved path stay as they were.
                val newListData = FileUtils.readText(listFile)?.let { CommonHelper.parsePopupData(it) }
                if (newListData != null) {
                    listData = newListData
                    val edit: SharedPreferences.Editor = getPrefs().edit()
                    edit.putString("latest_list_data_path", listFile.absolutePath)
                    edit.apply()
                }
            }
            if (!atyCtx.requireData) {
                break
            }
            // A retry is only offered when a list was named and listData is still null.
            if (patchInfo?.listDataConfig == null || listData != null) {
                break
            }
            // The retry dialog runs on the main thread.
            val retry = withContext(Dispatchers.Main) {
                atyCtx.showListDataRetry()
            }
            if (!retry) {
                SsCore.exitApp(atyCtx.activity, false, 2)
                return
            }
        }

        // The collector is handed to the progress holder on the main thread before any targets are
        // added.
        val _collector = TargetCollector()
        withContext(Dispatchers.Main) {
            progressHolder.prepare(_collector, atyCtx)
        }

        // Only events whose dialog has an imageDownloadElement add a target.
        patchInfo?.eventList?.forEach { config: PatcherEvent ->
            config.dialog.imageDownloadElement?.let {
                _collector.add(it)
            }
        }
        getLogger().debug("stateCheckFileAndDownload. cnt = ${_collector.targets.size}", null)
        // coroutineScope waits for every child coroutine launched in it, so processPatch only
        // returns once downloadAll and its children have finished.
        coroutineScope {
            _collector.downloadAll(atyCtx, progressHolder)
        }
        getLogger().debug("processPatch finished", null)
    }

    /**
     * Fills patchInfo from the saved version.json only when it is null. It fills listData only
     * when it is null, from either the saved path or the bundled asset.
     */
    suspend fun loadListData() {
        if (patchInfo == null) {
            val versionFile = resolveFile("version.json")
            downloader.withLockFor(versionFile.absolutePath) {
                patchInfo = FileUtils.readText(versionFile)?.let {
                    kotlin.runCatching { PushManager.parseNoticeData(JSONObject(it)) }.getOrNull()
                }
            }
        }
        if(listData != null) {
            return;
        }
        // A null or empty saved path takes the asset branch. The variant-specific asset is tried
        // first, then default_list_data.json.
        if (getPrefs().getString("latest_list_data_path", "")?.isEmpty() != false) {
            // No downloaded list yet: fall back to the one bundled in the assets
            val default_list_data = AssetUtils.readText(AppContextHolder.sharedApplication.assets, "default_list_data_${SsCore.getSsVariant()}.json")
                ?: AssetUtils.readText(AppContextHolder.sharedApplication.assets, "default_list_data.json")
            default_list_data?.let {s ->
                getPrefs().getString("latest_list_data_path", null).let { sp ->
                    if (sp.isNullOrEmpty() && CommonHelper.parsePopupData(s) != null) {
                        resolveFile("default_list_data_${UUID.randomUUID()}.json").let { defFile: File ->
                            FileUtils.writeText(defFile, s)
                            val edit: SharedPreferences.Editor = getPrefs().edit()
                            edit.putString("latest_list_data_path", defFile.absolutePath)
                            edit.apply()
                        }
                    }
                }
                // Set from the asset text even when no file was written; text that can't be parsed
                // gives null.
                listData = CommonHelper.parsePopupData(s)
            };
        } else {
            // The saved file is read under its lock. A missing or unreadable file leaves listData
            // null, with no fallback to the asset.
            File(getPrefs().getString("latest_list_data_path", "")!!).let {
                downloader.withLockFor(it.absolutePath) {
                    listData = FileUtils.readText(it)?.let { text -> CommonHelper.parsePopupData(text) }
                }
            }
        }
    }

    /**
     * Logs the failure, then shows a dialog that can't be cancelled. It returns the awaited
     * result, which processPatch treats as true to retry and false to exit.
     */
    suspend fun showFirstConnectionFailed(activity: Activity): Boolean {
        EventLogger.logEvent("patcher_error", "msg" to "first_connection_failed")
        return run {
            val confirmDialog = ConfirmDialog(activity)
            val dlg = confirmDialog.builder
            dlg.setMessage(R.string.sspatcher_fatal_failed_to_connect_to_server)
            dlg.setTitle(R.string.sspatcher_fatal_dlg_title)
            confirmDialog.setPositiveButton(R.string.sspatcher_dlg_retry, PatcherTask.NOOP_16)
            confirmDialog.setNegativeButton(R.string.sspatcher_dlg_exit, PatcherTask.NOOP_17)
            dlg.setCancelable(false)
            confirmDialog.awaitDialog()
        }
    }
}
