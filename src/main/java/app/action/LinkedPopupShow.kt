package app.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kr.co.sysavan.sscore.AppPropertyStore
import kr.co.sysavan.ssgamelib.SharedGLQueue

import org.cocos2dx.lib.Cocos2dxActivity

import download.PatchManager

import app.auth.state.PatcherEvent

import popup.AlertEventPopup
import popup.EventPopup
import popup.ImageEventPopup
import popup.PopupRequest
import popup.showPopup

import patcher.task.PatcherTask

/**
 * Picks the event popup to show: the linked popup event while it is unexpired and available,
 * otherwise the first available event. The popup is shown on the main thread, then the
 * popup-closed task is queued on the GL thread.
 */
suspend fun showLinkedPopup(activity: Cocos2dxActivity) {
    val curTime = System.currentTimeMillis()
    val patchInfo = PatchManager.patchInfo
    var eventInfo: PatcherEvent? = null
    patchInfo?.let {
        it.eventList?.let { cardList ->
            val tokenId = AppPropertyStore.getProperty("sspatcher_linked_popup_event_id_prefix", "")
            // A missing value defaults to "0", which counts as expired; a non-numeric stored value
            // makes toLong throw.
            val expiredTime = AppPropertyStore.getProperty("sspatcher_linked_popup_expired_time", "0").toLong()
            if (tokenId.isNotEmpty()) {
                if (System.currentTimeMillis() <= expiredTime) {
                    // The stored value is matched as a prefix, and the first matching event wins.
                    val eventItem = cardList.firstOrNull { item -> item.eventId.startsWith(tokenId) }
                    if (eventItem != null) {
                        eventInfo = eventItem.copy(fromLinkedPopup = true)
                    }
                } else {
                    AppPropertyStore.setProperty("sspatcher_linked_popup_event_id_prefix", "")
                    AppPropertyStore.setProperty("sspatcher_linked_popup_expired_time", 0L.toString())
                }
            }

            // A linked event that is not available is dropped in favour of the first available
            // event.
            if (eventInfo == null || !eventInfo!!.isAvailable(false, curTime)) {
                eventInfo = cardList.firstOrNull { item -> item.isAvailable(false, curTime) }
            }
        }
    }

    if (eventInfo != null) {
        // Ordinal 0 gives an alert popup and 1 an image popup; any other dialog type throws.
        val popup: EventPopup = when (eventInfo!!.dialog.type - 1) {
            0 -> AlertEventPopup(activity)
            1 -> ImageEventPopup(activity, null)
            else -> throw NoWhenBranchMatchedException()
        }

        val request = PopupRequest(eventInfo!!, popup)

        withContext(Dispatchers.Main) {
            showPopup(request, true)
        }
    }

    // Queued even when no popup was shown, and only after showPopup has returned.
    SharedGLQueue.enqueue(PatcherTask.ON_POPUP_CLOSED)
}

/** The event as the linked popup shows it (PatcherEvent is a Java class, without Kotlin's copy). */
private fun PatcherEvent.copy(fromLinkedPopup: Boolean) = PatcherEvent(eventId, startDate, endDate, url, exposeValue,
    urlInApp, exposeType, dialog, conditionCheckScheme, conditionCheckSchemeInstalled, conditionPaid,
    conditionRunInstalledApp, fromLinkedPopup)

/** [showLinkedPopup] as the coroutine block SSGamePatcher launches (`new LinkedPopupShow(activity, null)`). */
class LinkedPopupShow(private val activity: Cocos2dxActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = showLinkedPopup(activity)
}
