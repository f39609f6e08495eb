/*
 * Downloads a target's URL into its file, hashes the result with MD5 and, when the hash fits,
 * records it in the downloaded-file database, returning whether this succeeded. Any failure
 * removes the partial file.
 */
package download

import app.auth.state.DownloadTarget
import records.DownloadedFile
import helpers.FileHasher
import network.await
import okhttp3.Request
import kotlin.coroutines.cancellation.CancellationException
import app.util.CommonHelper
import kr.co.sysavan.sscore.AppContextHolder

class FileDownloadJob(
    private val target: DownloadTarget,
) {
    suspend fun download(): Boolean {
        val decoratedFile = target.file
        return try {
            val dao = CommonHelper.getPatcherDatabase().downloadedFileDao

            // Clears any earlier copy first, so a response with no body leaves no old file behind.
            decoratedFile.delete()
            val call = AppContextHolder.httpClient.newCall(Request.Builder().url(target.url).build())
            val response = call.await()
            response.body?.use { body ->
                decoratedFile.outputStream().use {
                    body.byteStream().copyTo(it)
                }
            }
            val downloadedFileDigest = FileHasher.calculateMd5(decoratedFile)!!
            val downloadedFile = DownloadedFile(
                decoratedFile.absolutePath,
                decoratedFile.length(),
                downloadedFileDigest
            )
            // An empty target hash skips the comparison, so the file is recorded whatever its
            // digest.
            if (target.hash.isNotEmpty() && !target.hash.equals(downloadedFileDigest, true)) {
                PatchManager.getLogger().debug("Downloaded but checksum different. ${target.hash} != $downloadedFileDigest\n\t$target")
                decoratedFile.delete()
                false
            } else {
                dao.insert(downloadedFile)
                true
            }
        } catch (e: CancellationException) {
            decoratedFile.delete()
            throw e
        } catch (e: Exception) {
            PatchManager.getLogger().error("", e)
            decoratedFile.delete()
            false
        }
    }
}
