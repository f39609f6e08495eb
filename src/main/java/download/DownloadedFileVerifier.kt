/*
 * Decides whether a target's file on disk is a good copy, using a database of downloaded-file
 * records so that a file is hashed only once. A missing file clears its record. A recorded file is
 * judged by its size and hash. An unrecorded file is hashed with MD5 and recorded on a match.
 */
package download

import app.auth.state.DownloadTarget
import records.DownloadedFile
import helpers.FileHasher
import app.util.CommonHelper

class DownloadedFileVerifier(
    private val target: DownloadTarget,
    private val deleteOnFail: Boolean
) {
    suspend fun verify(): Boolean {
        val dao = CommonHelper.getPatcherDatabase().downloadedFileDao
        val file = target.file
        val path = file.absolutePath
        val downloaded = dao.getDownloadedFile(path)
        // evaluated, but the result is not used
        file.exists() && file.isFile
        if (!file.exists()) {
            if (downloaded != null) {
                dao.delete(downloaded)
            }
            return false
        } else if (downloaded != null) {
            // Both size and hash must match, and the hash is compared ignoring case; for example,
            // a record of 1024 bytes against a 1000-byte file fails.
            if (file.length() == downloaded.size && target.hash.equals(downloaded.checkSum, true)) {
                return true
            } else {
                if (deleteOnFail) {
                    file.delete()
                }
                dao.delete(downloaded)
            }
            return false
        } else {
            val downloadedFileDigest = FileHasher.calculateMd5(file)
            return if (downloadedFileDigest != null && target.hash.equals(downloadedFileDigest, true)) {
                val newlyDownloadedFile = DownloadedFile(
                    path,
                    file.length(),
                    downloadedFileDigest
                )
                dao.insert(newlyDownloadedFile)
                true
            } else {
                if (deleteOnFail) {
                    file.delete()
                }
                false
            }
        }
    }
}
