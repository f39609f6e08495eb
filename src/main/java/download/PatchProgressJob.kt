/*
 * Counts one more completed file on the shared downloader and shows completed against total files
 * in the optional progress dialog. It then queues a matching progress update for the GL side.
 */
package download

import app.action.ProgressUpdateTask
import app.progress.ProgressHolder
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.ssgamelib.R
import kr.co.sysavan.ssgamelib.SharedGLQueue

class PatchProgressJob(
    private val downloader: Downloader,
    private val progressHolder: ProgressHolder?,
    private val state: ActivityContext,
) {
    suspend fun run(): Unit? {
        downloader.completed++
        val completed = downloader.completed
        val total = downloader.files.size
        progressHolder?.let {
            val text =
                AppContextHolder.sharedApplication
                    .getString(R.string.sspatcher_patcher_updating_now)
            it.dialog.setMessage(text)
            it.progressBar.progress = completed
            it.refresh()
            it.progressBar.max = total
            it.refresh()
        }
        // Returns null and skips the GL update when the activity has no queue; Unit means the
        // update was queued.
        if (state.queue == null) return null
        SharedGLQueue.enqueue(ProgressUpdateTask(completed, total, 0))
        return Unit
    }
}
