/*
 * Keeps a 64-bit use count and a ring-buffer queue of Runnables for an event-loop dispatcher. l0
 * raises the count and i0 lowers it, and i0 calls shutdown once the count falls to zero or below,
 * provided an earlier l0(false) has set D. j0 appends a task and o0 removes and runs the oldest
 * one.
 */
package kotlinx.coroutines

/**
 * Scheduled task loop
 */
abstract class u0 : CoroutineDispatcher() {
    // unconfined users are counted in the upper 32 bits
    @JvmField
    var C: Long = F.toLong()
    @JvmField
    var D: Boolean = false
    @JvmField
    var E: ArrayQueue? = null

    fun i0(unconfined: Boolean) {
        // Example: after l0(false) and l0(true), C is 4294967297. Then i0(true) leaves 1, and
        // i0(false) leaves 0, which calls shutdown because D was set.
        C -= if (unconfined) 4294967296L else 1L
        if (C <= 0) {
            if (D) {
                shutdown()
            }
        }
    }

    abstract fun n0(): Long

    abstract fun k0(): Thread?

    fun j0(task: Runnable) {
        var queue = E
        if (queue == null) {
            queue = ArrayQueue(4)
            E = queue
        }

        @Suppress("UNCHECKED_CAST")
        val elements = queue.elements as Array<Any?>
        val tail = queue.tail
        elements[tail] = task
        // Masking wraps the index only while the array length is a power of two; starting at 4 and
        // doubling keeps it so.
        queue.tail = (elements.size - 1) and (tail + 1)
        val head = queue.head
        // queue is full: double the ring buffer and unwrap it
        if (queue.tail == head) {
            val size = elements.size
            val grown = arrayOfNulls<Any?>(size shl 1)
            elements.copyInto(grown, 0, head)
            @Suppress("UNCHECKED_CAST")
            val current = queue.elements as Array<Any?>
            val currentHead = queue.head
            // Example with size 4 and head 2: slots 2..3 go to grown[0..1] and slots 0..1 go to
            // grown[2..3], so the oldest task sits at index 0 and tail becomes 4.
            current.copyInto(grown, current.size - currentHead, 0, currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun l0(unconfined: Boolean) {
        C += (if (unconfined) 4294967296L else 1L)
        if (unconfined.not()) D = true
    }

    fun m0(): Boolean {
        return C >= 4294967296L
    }

    /**
     * Runs next task.
     * @return true if a task was run.
     */
    fun o0(): Boolean {
        val queue = E ?: return false
        val head = queue.head
        var next: Any? = null
        if (head != queue.tail) {
            @Suppress("UNCHECKED_CAST")
            val elements = queue.elements as Array<Any?>
            next = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            if (next == null) {
                // A null slot between head and tail raises NullPointerException; it is not treated
                // as an empty queue.
                throw NullPointerException("null cannot be cast to non-null type T of kotlinx.coroutines.internal.ArrayQueue")
            }
        }
        val task = next as Runnable?
        return if (task != null) {
            task.run()
            true
        } else {
            false
        }
    }

    abstract fun shutdown()

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
    open fun p0(millis: Long, continuation: EventLoopImplBase.DelayedTask) {
        // By default the delayed task goes to DefaultExecutor.schedule.
        DefaultExecutor.schedule(millis, continuation)
    }

    companion object {
        const val F: Int = 0
    }
}
