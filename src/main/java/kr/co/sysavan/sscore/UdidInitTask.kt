/*
 * Runs UdidBackupTask on Dispatchers.IO because it reads preferences and files.
 */
package kr.co.sysavan.sscore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UdidInitTask {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            UdidBackupTask.run()
        }
    }
}
