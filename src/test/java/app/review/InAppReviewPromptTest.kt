package app.review

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kr.co.sysavan.sscore.LaunchTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InAppReviewPromptTest {
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("in_app_review", Context.MODE_PRIVATE)
    private val lastShown get() = prefs.getLong("LAST_SHOWN_MILLIS", 0)

    private fun startCore() =
        Robolectric.setupContentProvider(InitializationProvider::class.java, "kr.co.sysavan.hangulganada.androidx-startup")

    /** Runs the prompt on the main thread, as the game activity does, until it is done. */
    private fun prompt(activity: Activity, force: Boolean) {
        val job = GlobalScope.launch(Dispatchers.Main) { InAppReviewPrompt.showInAppReview(activity, 3, force) }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun launchCountThirtyDaysAndTestMode() {
        startCore()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        runBlocking { repeat(2) { LaunchTracker.onAppLaunched() } }
        prompt(activity, false)
        assertEquals("two launches today: not yet", 0L, lastShown)

        runBlocking { LaunchTracker.onAppLaunched() }
        prompt(activity, false)
        assertNotEquals("third launch: requested", 0L, lastShown)

        val tenDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10)
        prefs.edit().putLong("LAST_SHOWN_MILLIS", tenDaysAgo).commit()
        runBlocking { LaunchTracker.onAppLaunched() }
        prompt(activity, false)
        assertEquals("within 30 days of the last prompt: not again", tenDaysAgo, lastShown)

        prompt(activity, true)
        assertNotEquals("test mode: every time", tenDaysAgo, lastShown)
    }
}
