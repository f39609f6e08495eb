/*
 * Stores one event as a JSON string row, then immediately tries to upload all pending events.
 */
package app.weblog

import entity.WebLogEvent
import org.json.JSONObject

internal class EventInsertAndSendTask(private val event: JSONObject) {

    suspend fun run() {
        val dao = EventLogger.getDatabase()
        val eventString = event.toString()
        dao.insertEvents(WebLogEvent(0L, eventString))
        EventLogger.sendPendingLogs()
    }
}
