package app.localpush

import android.os.Bundle
import java.util.Random

/**
 * Wrapper of [LocalPushSender]. Sends a push with a random notification ID.
 */
internal class RandomIdPushSender(private val pushItem: SSPushExtInfo, private val extras: Bundle) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The sender as Java launches it: `new RandomIdPushSender(info, extras, null)`. */
    constructor(pushItem: SSPushExtInfo, extras: Bundle, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(pushItem, extras)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = send()

    suspend fun send() {
        // A new random Int per call, which may be negative.
        val notiId = Random().nextInt()
        LocalPushSender.send(pushItem, notiId, extras)
    }
}
