package app.localpush

import android.os.Bundle
import java.util.Random

/**
 * Wrapper of [LocalPushSender]. Sends a push with a random notification ID.
 */
internal class RandomIdPushSender(private val pushItem: SSPushExtInfo, private val extras: Bundle) {
    suspend fun send() {
        // A new random Int per call, which may be negative.
        val notiId = Random().nextInt()
        LocalPushSender.send(pushItem, notiId, extras)
    }
}
