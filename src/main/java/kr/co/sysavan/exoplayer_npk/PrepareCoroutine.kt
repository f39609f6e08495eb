/*
 * Loads a URI into the helper's player with playWhenReady kept false, waits for its first frame,
 * and then calls onReady unless the helper has been released. Each wait hands its continuation to
 * ExoPlayerHelper.awaitFirstFrame, and the Boolean result tells whether a frame was rendered. When
 * the first attempt fails, the player is stopped and prepared once more. loadJob is cleared on the
 * early return and at the end.
 */
package kr.co.sysavan.exoplayer_npk

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PrepareCoroutine(private val x: ExoPlayerHelper, private val uri: Uri, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = prepareCoroutine(x, uri)
}

private suspend fun ExoPlayerHelper.awaitFirstFrame(what: () -> Unit): Boolean =
    suspendCoroutineUninterceptedOrReturn<Boolean> { ExoPlayerHelper.awaitFirstFrame(this, what, it) }

private suspend fun prepareCoroutine(
    x: ExoPlayerHelper,
    uri: Uri,
) {
    if (x.released) {
        x.loadJob = null;
        return;
    }

    x.player.playWhenReady = false;

    // Keep at least 400 ms between the helper's creation and preparing.
    val elapsed = System.currentTimeMillis() - x.createdAtMs;
    if (elapsed < 400) {
        // A helper created 150 ms ago waits another 250 ms.
        delay(400 - elapsed);
    }

    val source = MediaItem.Builder().setUri(uri).build();
    val firstFrameRendered = x.awaitFirstFrame {
        x.player.setMediaItem(source);
        x.player.prepare();
        x.player.playWhenReady = false;
    };

    // The second attempt's result is ignored, so onReady still runs afterwards.
    if (!firstFrameRendered && !x.released) {
        ExoPlayerHelper.logger.info("Prepare again to avoid bug.");
        x.player.stop();
        x.awaitFirstFrame {
            x.player.prepare();
            x.player.playWhenReady = false;
        };
    }

    if (!x.released) {
        x.onReady?.invoke(x);
    }

    x.loadJob = null;
}
