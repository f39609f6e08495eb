/*
 * Sets the optional progress bar to 1, then loads download entries from the patch list data
 * through the activity's media factory, returning null if either is absent.
 */
package download

import app.progress.ProgressHolder

class ProgressReportJob(
    private val downloader: Downloader,
    private val state: ActivityContext,
    private val progressHolder: ProgressHolder?,
) {
    suspend fun run(): Unit? {
        progressHolder?.let { holder ->
            holder.progressBar.progress = 1
            holder.refresh()
        }

        val listData = PatchManager.listData ?: return null
        val factory = state.mediaFactory ?: return null
        factory.loadDownloadEntries(listData, downloader)
        return Unit
    }
}
