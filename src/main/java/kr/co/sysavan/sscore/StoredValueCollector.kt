/*
 * Returns the value currently stored under key in LaunchTracker's DataStore, or null when the key
 * is absent.
 */
package kr.co.sysavan.sscore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun <T> StoredValueCollector(key: Preferences.Key<T>): T? {
    return LaunchTracker.dataStore.data.map { it[key] }.first()
}
