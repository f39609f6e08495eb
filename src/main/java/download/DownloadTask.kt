/*
 * Checks a target's file, and if the check fails, deletes it and downloads it again on the IO
 * dispatcher. It logs at debug level either that the file was already present or how the download
 * went.
 */
package download

import app.auth.state.DownloadTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadTask(private val target: DownloadTarget) {
    suspend operator fun invoke() {
        val succeeded = withContext(Dispatchers.IO) {
            DownloadedFileVerifier(target, deleteOnFail = true).verify()
        }

        if (succeeded) {
            PatchManager.getLogger().debug("already downloaded($target)")
            return
        }
        target.file.delete()
        val downloadSucceeded = withContext(Dispatchers.IO) {
            FileDownloadJob(target).download()
        }
        PatchManager.getLogger().debug("Download result:$downloadSucceeded ($target)")
    }
}
