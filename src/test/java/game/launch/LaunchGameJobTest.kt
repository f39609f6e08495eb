/*
 * Checks that the game records an in-app review prompt when it comes to the front for the third
 * time in a day. Two launches are counted directly, then GameActivity is set up to count the
 * third, and the test polls the review preference until a timestamp appears.
 */
package game.launch

import android.content.Context
import android.os.Looper
import androidx.startup.InitializationProvider
import kotlinx.coroutines.runBlocking
import kr.co.sysavan.hangulganada.GameActivity
import kr.co.sysavan.sscore.LaunchTracker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LaunchGameJobTest {
    /**
     * The time stored when a review was last shown; 0 means no prompt has been recorded yet.
     */
    private val lastShown
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("in_app_review", Context.MODE_PRIVATE)
            .getLong("LAST_SHOWN_MILLIS", 0)

    @Test
    fun gameActivityAsksForAReviewOnTheThirdLaunchOfTheDay() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "kr.co.sysavan.hangulganada.androidx-startup")
        // two launches earlier today; this one, the third, is counted as the game comes to the front
        runBlocking { repeat(2) { LaunchTracker.onAppLaunched() } }
        Robolectric.buildActivity(GameActivity::class.java).setup()
        // Polls up to 500 times, 10 ms apart (about 5 seconds), running main-looper tasks each
        // round so the asynchronous review flow can finish.
        for (i in 0 until 500) {
            if (lastShown != 0L) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(System.currentTimeMillis() - lastShown < TimeUnit.MINUTES.toMillis(1))
    }

}
