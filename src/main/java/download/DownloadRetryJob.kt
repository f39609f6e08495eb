/*
 * Makes sure a target's file is present and matches its hash. It checks the file on the IO
 * dispatcher and downloads it again only when that check fails.
 */
package download

import app.auth.state.DownloadTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadRetryJob(
    private val target: DownloadTarget,
) {
    suspend operator fun invoke() {
        val succeeded = withContext(Dispatchers.IO) {
            DownloadedFileVerifier(
                target = target,
                deleteOnFail = true
            ).verify()
        }
        if (!succeeded) {
            withContext(Dispatchers.IO) {
                FileDownloadJob(target).download()
            }
        }
    }
}
