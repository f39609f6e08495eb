/*
 * Stores one event as a JSON string row and, instead of sending right away, schedules an upload of
 * pending events on the shared task runner.
 */
package app.weblog

import entity.WebLogEvent
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject

internal class EventInsertTask(private val event: JSONObject) {

    suspend fun run() {
        val dao = EventLogger.getDatabase()
        val eventString = event.toString()
        dao.insertEvents(WebLogEvent(0L, eventString))
        EventLogger.taskRunner.schedule(0, EmptyCoroutineContext, EventLogger.TIME_SPAN_FOR_EVENTS_MS) {
            DelayedSendTask().run()
        }
    }
}
