package download

import app.auth.state.DownloadTarget
import app.progress.ProgressHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Gathers a patch run's download targets, then verifies or downloads each in turn. */
class TargetCollector {
    val targets = ArrayList<DownloadTarget>()

    fun add(target: DownloadTarget) {
        targets.add(target)
    }

    suspend fun downloadAll(ctx: ActivityContext, holder: ProgressHolder?) {
        val downloader = Downloader(targets)
        // The files the game asks for, from the list data, join the run before any download.
        withContext(Dispatchers.Main) { ProgressReportJob(downloader, ctx, holder).run() }
        for (target in downloader.files) {
            DownloadTask(target)()
            withContext(Dispatchers.Main) { PatchProgressJob(downloader, holder, ctx).run() }
        }
        withContext(Dispatchers.Main) { holder?.dismiss() }
    }
}
