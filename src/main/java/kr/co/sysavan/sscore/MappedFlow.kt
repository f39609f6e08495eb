package kr.co.sysavan.sscore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Emits the value stored under [key] of every received Preferences to [downstream].
class MappedFlow<T>(
    private val downstream: FlowCollector<T?>,
    private val key: Preferences.Key<T>
) : FlowCollector<Preferences> {

    /**
     * A missing key is forwarded as null rather than skipped, so downstream receives one item per
     * Preferences.
     */
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[key])
    }

}
