/*
 * Copies a UDID into the "SSUDID.ssudid" preference when that preference is missing or empty,
 * holding UdidManager's mutex so it cannot interleave with other holders of that lock.
 */
package kr.co.sysavan.sscore

import java.io.File
import kotlinx.coroutines.sync.withLock
import helpers.FileHasher

object UdidBackupTask {
    private val mutex = UdidManager.mutex
    suspend fun run() {
        mutex.withLock {
            val savedUdid = PackageSignatureHelper.getPrefString("SSUDID.ssudid", null)
            if (savedUdid.isNullOrEmpty()) {
                // Prefers the in-memory UDID and reads the file in filesDir/sysavan/.common only
                // when that is empty.
                val udid = UdidManager.udid.ifEmpty {
                    val commonDir = File(AppContextHolder.sharedApplication.filesDir, "sysavan/.common")
                    val udidFile = File(commonDir, "sspatcheruid")
                    FileHasher.readText(udidFile).orEmpty()
                }
                // An empty result leaves the preference untouched, so a later run can try again.
                if (udid.isNotEmpty()) {
                    PackageSignatureHelper.putPrefString("SSUDID.ssudid", udid)
                }
            }
        }
    }
}
