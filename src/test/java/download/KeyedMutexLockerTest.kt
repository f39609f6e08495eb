/*
 * Four coroutines on the IO dispatcher enter the locker under the same path. The counters track
 * how many are inside the block at once, and the test checks that this never went above one, that
 * each result comes back in its own slot, and that no mutex is left in the map at the end.
 */
package download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.atomic.AtomicInteger

/** Work on one path runs one at a time; each path's mutex is dropped when nobody holds it. */
class KeyedMutexLockerTest {
    @Test
    fun oneKeyRunsOneBlockAtATimeAndIsDroppedAfter() = runBlocking(Dispatchers.IO) {
        val locker = KeyedMutexLocker()
        val inside = AtomicInteger()
        val most = AtomicInteger()
        val results = (1..4).map { n ->
            async {
                locker.withLockFor("/files/version.json") {
                    // most keeps the highest number of blocks seen inside at once; with the lock
                    // working it stays 1.
                    most.accumulateAndGet(inside.incrementAndGet(), ::maxOf)
                    // Suspends while holding the lock, giving the other coroutines time to enter
                    // if the lock let them.
                    delay(20)
                    inside.decrementAndGet()
                    n
                }
            }
        }.awaitAll()
        assertEquals(listOf(1, 2, 3, 4), results)
        assertEquals(1, most.get())
        assertTrue(locker.mutexes.isEmpty())
    }
}
