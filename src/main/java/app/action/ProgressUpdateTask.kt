package app.action

import kr.co.sysavan.SSGamePatcher

/**
 * GL task: tells the game how many patch files are done out of [total]. [kind] is the selector of
 * the merged task group the callers build it from (0 here).
 */
class ProgressUpdateTask(private val done: Int, private val total: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = SSGamePatcher.onNotiDownloadStatus(done, total)
}
