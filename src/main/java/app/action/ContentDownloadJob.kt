package app.action

import java.io.File

import kr.co.sysavan.SSGameContentProxy

/**
 * Downloads the content into [targetFile], then removes [key] from the running-job map.
 */
suspend fun downloadContentJob(gameId: String, url: String, targetFile: File, isMetaData: Boolean, key: String) {
    // The job's entry is removed only after downloadAsync returns, under the map's own lock.
    SSGameContentProxy.downloadAsync(gameId, url, targetFile, isMetaData)
    synchronized(SSGameContentProxy.mapJobs) { SSGameContentProxy.mapJobs.remove(key) }
}
