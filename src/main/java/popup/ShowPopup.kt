package popup

import app.auth.state.PatcherEvent
import app.util.CommonHelper
import callback.OnResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import records.EventPopupRecord
import kotlin.coroutines.resume

/**
 * Shows [request]'s popup and waits until it closes; the showing is recorded as an exposure.
 * [okOpensUrl]: whether the OK button opens the event's URL.
 */
suspend fun showPopup(request: PopupRequest, okOpensUrl: Boolean): ShowResult =
    suspendCancellableCoroutine { cont ->
        val handler = PatcherResultHandler(request, okOpensUrl, OnResultCallback { ok ->
            if (cont.isActive) cont.resume(ShowResult(request.event, ok))
        })
        cont.invokeOnCancellation { EventLogger(request, 3).invoke(it) }
        if (!request.popup.show(request.event, handler)) {
            cont.resume(ShowResult(request.event, false))
        } else {
            request.scope.launch { EventResultTask(request.event, true, false, null)(this) }
        }
    }

/** Counts an exposure (now) and/or an OK click in the event's EventPopupRecord row. */
class EventResultTask(
    private val event: PatcherEvent,
    private val exposed: Boolean,
    private val clicked: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val dao = CommonHelper.getPatcherDatabase().eventPopupRecordDao
        val old = dao.load(event.eventId) ?: EventPopupRecord(event.eventId, 0L, 0L, 0L)
        dao.insert(EventPopupRecord(event.eventId, old.exposedCount + if (exposed) 1 else 0,
            old.okClickCount + if (clicked) 1 else 0, if (exposed) System.currentTimeMillis() else old.lastExposedTime))
    }
}
