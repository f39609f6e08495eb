package kr.co.sysavan.ssgamelib

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.sysavan.sscore.TaggedLogger
import org.cocos2dx.lib.Cocos2dxActivity

/** Hands tasks to the game on the engine's GL thread, in the order they are queued. */
object SharedGLQueue {
    private val logger = TaggedLogger("SharedGLQueue")

    /** Queues [task] on the GL thread; without a running engine activity it is dropped. */
    fun enqueue(task: () -> Any?) {
        val activity = Cocos2dxActivity.getActivity()
        if (activity == null) {
            logger.warning("no engine activity: a GL task is dropped")
            return
        }
        activity.runOnGLThread { task() }
    }

    /** Runs [block] on the GL thread and returns its value. */
    suspend fun execute(block: () -> Any?): Any? = suspendCancellableCoroutine { continuation ->
        enqueue {
            try {
                continuation.resume(block())
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }
}
