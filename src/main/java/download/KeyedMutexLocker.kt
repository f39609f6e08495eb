package download

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class KeyedMutexLocker {
    val mutexes = ConcurrentHashMap<String, Mutex>()
    suspend fun <T> withLockFor(key: String, block: suspend () -> T): T {
        // putIfAbsent makes racing callers share whichever mutex was stored first for this key.
        val mutex: Mutex = mutexes[key] ?: run {
            val mutex = Mutex()
            mutexes.putIfAbsent(key, mutex) ?: mutex
        }
        return try {
            mutex.lock()
            try {
                block()
            } finally {
                mutex.unlock()
            }
        } finally {
            // cleanup for this key, run even when cancelled
            withContext(NonCancellable) {
                val current = mutexes[key]
                // Only an unlocked mutex is removed, so an entry still held by another caller
                // stays in the map.
                if (current != null && !current.isLocked) {
                    mutexes.remove(key, current)
                }
            }
        }
    }
}
