/*
 * Loads the UDID from filesDir/sysavan/.common/sspatcheruid into UdidManager, or, when that
 * content fails isValidUdid, fetches one through fetchOtherAppUdid and writes it back to the file.
 * Either way the result is saved to the "SSUDID.ssudid" preference and returned.
 */
package kr.co.sysavan.sscore

import java.io.File
import helpers.FileHasher

object UdidFileTask {
    suspend fun run(): String {
        val commonDir = File(AppContextHolder.sharedApplication.filesDir, "sysavan/.common")
        val udidFile = File(commonDir, "sspatcheruid")

        val savedUdid = FileHasher.readText(udidFile).orEmpty()
        if (UdidManager.isValidUdid(savedUdid)) {
            UdidManager.udid = savedUdid
        } else {
            UdidManager.udid = UdidManager.fetchOtherAppUdid()
            commonDir.mkdirs()
            // A failed write is only logged; the fetched UDID is still kept in memory and in the
            // preference.
            if (!FileHasher.writeText(udidFile, UdidManager.udid)) UdidManager.ssLog.e("It's failed to write UDID in internal storage", null)
        }
        PackageSignatureHelper.putPrefString("SSUDID.ssudid", UdidManager.udid)

        UdidManager.ssLog.v("UDID : ${UdidManager.udid} $savedUdid")
        return UdidManager.udid
    }
}
