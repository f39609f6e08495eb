/*
 * Forwards ExoPlayer events to ExoPlayerHelper's callbacks: is-playing changes go to
 * onPlayWhenReadyChanged, errors to onError and the ended state to onEnded. Each event is dropped
 * once the helper is released, or when its callback is null.
 */
package kr.co.sysavan.exoplayer_npk;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

public final class PlayerEventListener implements Player.Listener {
    public final ExoPlayerHelper owner;

    public PlayerEventListener(ExoPlayerHelper ExoPlayerHelper) {
        this.owner = ExoPlayerHelper;
    }

    @Override
    public void onIsPlayingChanged(boolean playWhenReady) {
        ExoPlayerHelper vp = owner;
        if (vp.released) return;
        if (vp.onPlayWhenReadyChanged != null) vp.onPlayWhenReadyChanged.invoke(vp, playWhenReady);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        ExoPlayerHelper vp = owner;
        if (vp.released) return;
        if (vp.onError != null) vp.onError.invoke(vp, error);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // 4: 재생 종료
        if (playbackState == 4) {
            ExoPlayerHelper vp = owner;
            if (vp.released) return;
            if (vp.onEnded != null) vp.onEnded.invoke(vp);
        }
    }
}
