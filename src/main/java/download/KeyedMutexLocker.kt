package download

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class KeyedMutexLocker {
    val mutexes = ConcurrentHashMap<String, Mutex>()
    // Callers of each key that have taken its mutex and not yet given it back, held or waiting.
    private val users = HashMap<String, Int>()
    suspend fun <T> withLockFor(key: String, block: suspend () -> T): T {
        // Racing callers share the mutex stored for this key; each counts itself as a user.
        val mutex: Mutex = synchronized(users) {
            users[key] = (users[key] ?: 0) + 1
            mutexes.getOrPut(key) { Mutex() }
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
                // Only the last user removes the entry, so a caller that has fetched the mutex
                // but not yet locked it keeps sharing it with later callers.
                synchronized(users) {
                    val left = users.getValue(key) - 1
                    if (left == 0) {
                        users.remove(key)
                        mutexes.remove(key)
                    } else {
                        users[key] = left
                    }
                }
            }
        }
    }
}
