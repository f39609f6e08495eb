/*
 * Downloads a URL into a file, resuming from the file's current length with an HTTP Range request.
 * Progress and the outcome go to SSGameContentProxy.INSTANCE.notifyState. Before any bytes are
 * written, the expected full size is stored in prefs under the file's absolute path; on success
 * the MD5 is stored under "md5:" plus that path. Cancellation is reported as canceled and then
 * rethrown, while any other exception is logged and reported as an error. The class wraps the
 * function as a suspend lambda taking a CoroutineScope.
 */
package kr.co.sysavan

import androidx.core.content.edit

import helpers.FileHasher

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

import kr.co.sysavan.sscore.DisplayUtils

import okhttp3.Request
import okhttp3.ResponseBody

suspend fun ContentDownloadCoroutine(
    scope: CoroutineScope,
    url: String,
    checksum: String,
    file: File,
    assumeChecksumIfNoResponse: Boolean,
) {
    // The canceled or error report carries these starting values if the failure comes before the
    // response is read.
    var contentFullSize = 1L
    var totalSize = 0L
    val filePath = file.absolutePath

    try {
        RandomAccessFile(file, "rw").use { stream ->
            totalSize = stream.length()
            val downloadreq = Request.Builder().apply {
                url(DisplayUtils.upgradeToHttps(url))
                // A non-empty file counts as a partial download: writing resumes at its end, and
                // the server is asked for the rest, e.g. a 1000-byte file sends "Range:
                // bytes=1000-".
                if (totalSize>0) {
                    stream.seek(totalSize)
                    val start = totalSize.toString() + "-"
                    addHeader("Range", "bytes=$start")
                }
            }.build()
            val downloadcall = SSGameContentProxy.httpClient.newCall(downloadreq)

            val response = downloadcall.execute()
            // An error status ends as DownloadStateError below, and a partial file stays as it was.
            if (!response.isSuccessful) response.use { throw IOException("'$url' response code is ${response.code}") }
            val httpBody: ResponseBody = response.body!!
            if (totalSize > 0 && response.code != 206) {
                // The server sent the whole file, not the rest: it replaces the partial one.
                stream.setLength(0)
                totalSize = 0
            }

            val contentSize = httpBody.contentLength()
            // An unknown length (-1) or an empty body is an error, so contentSize is positive from
            // here on.
            if (contentSize <= 0) throw IOException("'$url' response content-length is $contentSize")

            // Example: a 1000-byte file answered with 206 and a length of 4000 gives 5000; a 200
            // answer resets the offset, so the full size is just 4000.
            contentFullSize = totalSize + contentSize

            // remember the expected full size of the file
            SSGameContentProxy.INSTANCE.prefs.edit {
                putLong(filePath, contentFullSize)
            }

            SSGameContentProxy.INSTANCE.notifyState(
                url,
                totalSize,
                contentFullSize,
                SSGameContentProxy.DownloadState.DownloadStateDownloading
            )

            //////////////////////////////////////////////////////////////////////////////
            // file size check
            //////////////////////////////////////////////////////////////////////////////

            val usableSize = file.usableSpace
            // Only the bytes still to come are checked against free space, not the full size.
            if (contentSize > usableSize) {
                throw IOException("StorageFailed: UsableSize($usableSize) < ContentSize($contentSize)")
            }

            // Throws if the scope's job is cancelled, so the canceled state is reported before any
            // body bytes are read.
            scope.coroutineContext.ensureActive()

            /////////////////////////////////////////////////////////////////////////////
            // download
            /////////////////////////////////////////////////////////////////////////////
            var stateUpdatedSize = totalSize
            httpBody.byteStream().use { input ->
                val buflen = 4096
                val buf = ByteArray(buflen)
                var n: Int
                while (input.read(buf).also { n = it } > 0) {
                    // Checked once per 4096-byte chunk, so cancellation stops the copy within one
                    // read; bytes already written stay in the file for a later resume.
                    scope.coroutineContext.ensureActive()
                    stream.write(buf, 0, n)
                    // 전송상태 콜백 업데이트
                    totalSize += n.toLong()
                    val delta = totalSize - stateUpdatedSize
                    // Progress is reported only after more than 1/callbackFrequency of the full
                    // size has arrived since the last report; e.g. with 5000 bytes and a frequency
                    // of 100, each report needs at least 51 new bytes.
                    if (delta > contentFullSize / SSGameContentProxy.callbackFrequency) {
                        SSGameContentProxy.INSTANCE.notifyState(
                            url,
                            totalSize,
                            contentFullSize,
                            SSGameContentProxy.DownloadState.DownloadStateDownloading
                        )
                        stateUpdatedSize = totalSize
                    }
                }
            }
            // 정상적으로 파일다운로드 완료된 경우
            // 파일 체크섬값 검증
            val md5 = FileHasher.calculateMd5(file) ?: ""
            // A blank checksum skips the check; otherwise the hex digests are compared ignoring
            // case, and a null hash counts as a mismatch.
            if (!checksum.isBlank() && !md5.equals(checksum, ignoreCase = true)) {
                // 잘못된 체크섬으로 저장된 경우 파일 삭제
                file.delete()
                SSGameContentProxy.INSTANCE.notifyState(
                    url,
                    0,
                    contentFullSize,
                    SSGameContentProxy.DownloadState.DownloadStateFinishedButInvalidChecksum
                )
                // The early return still closes the file through use, and no MD5 is saved.
                return
            }

            // save checksum to preference
            SSGameContentProxy.INSTANCE.prefs.edit {
                putString("md5:${file.absolutePath}", md5)
            }

            // 정상적으로 다운로드가 완료됨을 알림
            SSGameContentProxy.INSTANCE.notifyState(
                url,
                totalSize,
                contentFullSize,
                SSGameContentProxy.DownloadState.DownloadStateFinished
            )
        }
    } catch (be: CancellationException) {
        SSGameContentProxy.INSTANCE.notifyState(
            url,
            totalSize,
            contentFullSize,
            SSGameContentProxy.DownloadState.DownloadStateCanceled
        )
        // Rethrown so the coroutine still ends as cancelled; the partial file is kept.
        throw be
    } catch (e: Exception) {
        // 오류를 알림
        SSGameContentProxy.logger.error("", e)
        // Errors are reported and not rethrown, so the caller returns normally and learns of the
        // failure only through the state callback.
        SSGameContentProxy.INSTANCE.notifyState(
            url,
            totalSize,
            contentFullSize,
            SSGameContentProxy.DownloadState.DownloadStateError
        )
    }
}

/** The download as the block SSGameContentProxy.downloadAsync hands to withContext. */
class ContentDownloadCoroutine(
    private val url: String,
    private val checksum: String,
    private val file: File,
    private val flag: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call forwards the receiver scope and the stored arguments to the suspend function
     * above.
     */
    override suspend fun invoke(p1: CoroutineScope) = ContentDownloadCoroutine(p1, url, checksum, file, flag)
}
