package download

import app.auth.state.DownloadTarget
import records.DownloadedFile
import app.extensions.ArrayUtils
import app.hashing.FileHasher
import app.text.StringUtils
import app.util.CommonHelper
import kr.co.sysavan.sscore.AppContextHolder

class FileDownloadJob(
    private val target: DownloadTarget,
) {
    suspend fun download(): Boolean {
        val decoratedFile = target.file
        return try {
            val dao = CommonHelper.getPatcherDatabase().downloadedFileDao()

            // Any earlier copy is removed first, so a failed attempt leaves no stale file behind.
            decoratedFile.delete()
            val call = ArrayUtils.newCall(AppContextHolder.getAppScope(), target.url)
            val response = ArrayUtils.await(call)
            response.body?.use { body ->
                decoratedFile.outputStream().use {
                    body.byteStream().copyTo(it)
                }
            }
            // A null digest throws here and lands in the catch, which deletes the file and returns
            // false.
            val downloadedFileDigest = FileHasher.hash(decoratedFile)!!
            val downloadedFile = DownloadedFile(
                path = decoratedFile.absolutePath,
                size = decoratedFile.length(),
                checkSum = downloadedFileDigest
            )
            // An empty expected hash skips the comparison; only a matching or unchecked file is
            // recorded.
            if (target.hash.isNotEmpty() && !StringUtils.textEquals(target.hash, downloadedFileDigest)) {
                PatchManager.getLogger().debug("Downloaded but checksum different. ${target.hash} != $downloadedFileDigest\n\t$target")
                decoratedFile.delete()
                false
            } else {
                dao.insert(downloadedFile)
                true
            }
        } catch (e: Exception) {
            PatchManager.getLogger().error("", e)
            decoratedFile.delete()
            false
        }
    }
}
