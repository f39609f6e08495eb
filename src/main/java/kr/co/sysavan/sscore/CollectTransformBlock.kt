package kr.co.sysavan.sscore

import androidx.datastore.preferences.core.edit

class CollectTransformBlock(private val source: ElapsedTimer) {
    suspend fun run() {
        LaunchTracker.dataStore.edit { preferences -> ElapsedTimerPrefsWriter(source).run(preferences) }
        // Runs only after edit returns with the write persisted. If edit throws, no notification
        // is sent.
        LaunchTracker.saveNotifier.notifySaved()
    }
}
