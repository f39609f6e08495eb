/*
 * Packages a content download as a coroutine block: invoking ContentDownloadJob with any scope
 * runs the download, then clears the job's entry from SSGameContentProxy's shared job map.
 */
package app.action

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import kr.co.sysavan.SSGameContentProxy

/**
 * Downloads the content into [targetFile], then removes [key] from the running-job map.
 */
suspend fun downloadContentJob(gameId: String, url: String, targetFile: File, isMetaData: Boolean, key: String) {
    SSGameContentProxy.INSTANCE.downloadAsync(gameId, url, targetFile, isMetaData)
    // Runs only after downloadAsync returns, and holds the map's own lock while removing the key.
    synchronized(SSGameContentProxy.mapJobs) { SSGameContentProxy.mapJobs.remove(key) }
}

/** The job SSGameContentProxy.download launches. */
class ContentDownloadJob(
    private val gameId: String,
    private val url: String,
    private val targetFile: File,
    private val isMetaData: Boolean,
    private val key: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused.
     */
    override suspend fun invoke(p1: CoroutineScope) = downloadContentJob(gameId, url, targetFile, isMetaData, key)
}
