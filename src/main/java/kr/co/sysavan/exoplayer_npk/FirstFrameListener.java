/*
 * Player listener holding the continuation for ExoPlayerHelper.awaitFirstFrame. It records when
 * the first frame renders and, on reaching the ready state, starts a timeout coroutine that is
 * given this listener.
 */
package kr.co.sysavan.exoplayer_npk;

import async.CoroutineBuilders;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class FirstFrameListener implements Player.Listener {
    public final ExoPlayerHelper helper;
    public final kotlinx.coroutines.CancellableContinuation<Boolean> continuation;
    public final long timeoutMs = 1000L;
    public boolean resumed;
    public boolean firstFrameRendered;

    public FirstFrameListener(ExoPlayerHelper helper, kotlinx.coroutines.CancellableContinuation<Boolean> continuation) {
        this.helper = helper;
        this.continuation = continuation;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        ExoPlayerHelper.logger.debug("onPlaybackStateChanged(): " + playbackState, null);

        // 3: 재생 준비 완료
        if (playbackState == 3) {
            // Runs on the helper's scope, so release cancels it; each further change to state 3
            // launches another one.
            CoroutineBuilders.launch(helper.scope, null, new FirstFrameTimeoutCoroutine(this, helper, null), 3);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        ExoPlayerHelper.logger.debug("onRenderedFirstFrame()", null);
        firstFrameRendered = true;
    }
}
