package app.auth.state

import app.util.CommonHelper
import download.PatcherServer.Companion.startApp
import kr.co.sysavan.sscore.AppPropertyStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import records.EventPopupRecord

/** PatcherEvent.isAvailable: the expose rules over the EventPopupRecord rows, the one-hour cooldown, the paid rule. */
@RunWith(RobolectricTestRunner::class)
class PatcherEventRulesTest {
    private val hour = 3_600_000L

    private fun event(id: String, exposeType: Int, value: Long, paid: String = "both") =
        PatcherEvent(id, "20000101000000", "20991231235959", "", value, false, exposeType,
            EventDialog(1, "title", "message", "", "close", null, null, null, 0), "", "not", paid, false, false)

    @Test
    fun exposeRulesCooldownAndPaidUser() {
        startApp("https://localhost:1/version.json")
        val dao = CommonHelper.getPatcherDatabase().eventPopupRecordDao
        val now = System.currentTimeMillis()
        dao.insert(EventPopupRecord("times", 2, 0, now - 2 * hour))
        dao.insert(EventPopupRecord("period", 1, 0, now - 2 * hour))
        dao.insert(EventPopupRecord("clicked", 4, 1, now - 2 * hour))
        dao.insert(EventPopupRecord("notClicked", 4, 0, now - 2 * hour))
        dao.insert(EventPopupRecord("recent", 0, 0, now - 600_000))

        // times (1): while shown no more than value times; period (2): value hours after the last; until_ok (3).
        assertEquals(listOf(true, false, true, true, false, false, true),
            listOf(event("never", 1, 0), event("times", 1, 1), event("times", 1, 2), event("period", 2, 1),
                event("period", 2, 3), event("clicked", 3, 0), event("notClicked", 3, 0)).map { it.isAvailable(false, now) })
        // Shown ten minutes ago: held by the cooldown, unless the expose rules are ignored.
        assertEquals(listOf(false, true), listOf(false, true).map { event("recent", 3, 0).isAvailable(it, now) })
        // A paid-only event waits for a paid user.
        assertEquals(false, event("never", 1, 1, "paid").isAvailable(false, now))
        AppPropertyStore.setProperty("paid_user", "paid")
        assertEquals(listOf(true, false), listOf("paid", "free").map { event("never", 1, 1, it).isAvailable(false, now) })
    }
}
