package kr.co.sysavan.sscore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

class CollectTransformBlock(private val source: ElapsedTimer) {
    suspend fun run() {
        LaunchTracker.dataStore.edit { preferences -> ElapsedTimerPrefsWriter(source).run(preferences) }
        // Runs only after edit returns with the write persisted. If edit throws, no notification
        // is sent.
        LaunchTracker.saveNotifier.notifySaved()
    }
}

/** LaunchTracker's session write at the foreground's end: adds the timer's whole seconds to the stored total. */
class ElapsedTimerPrefsWriter(private val timer: ElapsedTimer) {
    fun run(prefs: MutablePreferences) {
        prefs[LaunchTracker.totalSessionSecondsKey] = (prefs[LaunchTracker.totalSessionSecondsKey] ?: 0L) + timer.elapsedSeconds.toLong()
    }
}

/** Told once the session's seconds are saved: LaunchTracker's end-of-foreground log line. */
internal object SaveNotifier {
    fun notifySaved() = LaunchTracker.log.v("repeatOnForeground() end")
}

internal val LaunchTracker.saveNotifier get() = SaveNotifier
