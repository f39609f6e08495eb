/*
 * Wraps the upload of stored log events as a task object.
 */
package app.weblog

internal class DelayedSendTask {

    suspend fun run() {
        EventLogger.sendPendingLogs()
    }
}
