/*
 * Keeps launch statistics in a Preferences DataStore: first and last launch times, total and
 * per-day launch counts, and total foreground seconds. repeatOnForeground2 runs for one foreground
 * period. It counts a launch through onAppLaunched only when foregroundTimer has expired, logs the
 * stored values, then suspends until it is cancelled. On cancellation it adds that period's
 * seconds to the stored total. readBlocking is the synchronous read used both at object
 * initialization and for logging.
 */
package kr.co.sysavan.sscore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object LaunchTracker {

    @JvmField
    val log = TaggedLogger("LaunchTracker")

    var job: Job? = null

    /** Whether this foreground's launch is counted yet (the job sets it, the app's stop clears it). */
    @JvmField
    val launchCounted = MutableStateFlow(false)

    @JvmField
    val foregroundTimer = ElapsedTimer(false)

    @JvmField
    val initGuard = RunOnceGuard()

    /**
     * The delegate gives one DataStore per file name, and it runs on an IO scope whose
     * SupervisorJob keeps one failed store job from cancelling the others.
     */
    private val Context.launchDataStore: DataStore<Preferences> by preferencesDataStore(
        "sscore_launch_tracker",
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )

    /**
     * Reading the context lazily means AppContextHolder.sharedApplication must be set before the
     * first store access.
     */
    private val storeLazy: Lazy<DataStore<Preferences>> =
        lazy { AppContextHolder.sharedApplication.launchDataStore }
    private val totalLaunchCountKey = intPreferencesKey("TOTAL_LAUNCH_COUNT")
    val dailyLaunchCountKey = intPreferencesKey("DAILY_LAUNCH_COUNT")
    private val lastLaunchTimeKey = longPreferencesKey("LAST_LAUNCH_TIMEINMILLIS")
    internal val totalSessionSecondsKey = longPreferencesKey("TOTAL_SESSION_SECONDS")
    val firstLaunchTimeKey = longPreferencesKey("FIRST_LAUNCH_TIMEINMILLIS")

    /** 이번 실행을 기록하기 전의 직전 실행 시각 */
    private var lastLaunchTime: Long? = readBlocking(lastLaunchTimeKey)

    internal suspend fun repeatOnForeground2() {
        log.v("repeatOnForeground() start")
        // 18 * 100.0f is 1800.0f. Restarting after counting means a return to the foreground
        // before the timer expires again adds no launch.
        if (foregroundTimer.isExpired(18 * 100.0f)) {
            onAppLaunched()
            foregroundTimer.restart()
        }
        // This is set even when no launch was counted in this pass.
        launchCounted.value = true

        val sdf = DateFormat.getInstance()
        // The current-time fallback is for display only and writes nothing.
        log.v("firstLaunchTime : " + sdf.format(Date(readBlocking(firstLaunchTimeKey) ?: System.currentTimeMillis())))
        log.v("lastLaunchTime : " + (lastLaunchTime?.let { sdf.format(Date(it)) } ?: "None"))
        log.v("totalLaunchCount : " + (readBlocking(totalLaunchCountKey) ?: 0))
        log.v("dailyLaunchCount : " + (readBlocking(dailyLaunchCountKey) ?: 0))
        log.v("totalSessionSeconds : " + (readBlocking(totalSessionSecondsKey) ?: 0L))

        val sessionTimer = ElapsedTimer(true)
        try {
            // 포그라운드가 끝나 취소될 때까지 대기
            awaitCancellation()
        } finally {
            // 취소된 상태에서도 세션 시간 저장을 마친다
            withContext(NonCancellable) {
                // Session time is measured from sessionTimer's creation, after the logging, up to
                // cancellation.
                val seconds = sessionTimer.elapsedSeconds.toLong()
                // The read-add-write happens inside one edit transaction. For example, a stored
                // 120 plus 45 seconds saves 165.
                storeLazy.value.edit { prefs ->
                    prefs[totalSessionSecondsKey] = (prefs[totalSessionSecondsKey] ?: 0L) + seconds
                }
            }
            log.v("repeatOnForeground() end")
        }
    }

    /**
     * This blocks the calling thread until the store emits once, and returns null when the key is
     * absent.
     */
    fun <T : Any> readBlocking(key: Preferences.Key<T>): T? =
        runBlocking { storeLazy.value.data.map { it[key] }.first() }

    suspend fun getFirstLaunchTime(): Long {
        // A missing value and 0 are both treated as unset.
        var firstLaunchTime = storeLazy.value.data.map { it[firstLaunchTimeKey] }.first() ?: 0L
        if (firstLaunchTime == 0L) {
            val ms = System.currentTimeMillis()
            // The SharedPreferences value, or the current time, is persisted so that later calls
            // return the same value.
            firstLaunchTime =
                AppContextHolder.sharedApplication.getSharedPreferences("sspatcher", 0)
                    .getLong("info_first_launched_time_millis", ms)

            storeLazy.value.edit { it[firstLaunchTimeKey] = firstLaunchTime }
        }
        return firstLaunchTime
    }

    suspend fun onAppLaunched() {
        log.v("onAppLaunched")
        // The result is unused. The call ensures the first launch time is stored before this
        // launch is recorded.
        getFirstLaunchTime()

        // This captures the previous launch before the edit below overwrites it, so the log shows
        // the prior launch rather than this one.
        lastLaunchTime = readBlocking(lastLaunchTimeKey) // 미리 킵해놓기

        storeLazy.value.edit { prefs ->
            val now = System.currentTimeMillis()
            // This must be read before the next line replaces it.
            val prevLastLaunchTime = prefs[lastLaunchTimeKey]
            prefs[lastLaunchTimeKey] = now
            prefs[totalLaunchCountKey] = (prefs[totalLaunchCountKey] ?: 0) + 1

            // 날짜가 바뀌었으면 오늘 실행 횟수는 리셋과 동시에 증가
            val sameDay = prevLastLaunchTime != null && run {
                val prev = Calendar.getInstance().apply { timeInMillis = prevLastLaunchTime }
                val today = Calendar.getInstance().apply { timeInMillis = now }
                prev.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    prev.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
            }
            prefs[dailyLaunchCountKey] = if (sameDay) (prefs[dailyLaunchCountKey] ?: 0) + 1 else 1
        }
    }

    /** The launch store (the decompiled blocks read it under this name). */
    val dataStore: DataStore<Preferences>
        get() = storeLazy.value
}
