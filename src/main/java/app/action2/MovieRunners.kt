package app.action2

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy

/** startMoviePlayer: a new player in the placeholder. */
class StartMoviePlayerRunner {
    suspend operator fun invoke() {
        MoviePlayerProxy.logger.debug("startMoviePlayer")
        MoviePlayerProxy.createExoPlayer()
    }
}

/** pause: the current player stops playing; without one, nothing. */
class PauseMovieRunner {
    suspend operator fun invoke() {
        MoviePlayerProxy.exoPlayerHelper?.player?.playWhenReady = false
    }
}

/** play: the current player plays; without one, nothing. */
class PlayMovieRunner {
    suspend operator fun invoke() {
        MoviePlayerProxy.exoPlayerHelper?.player?.playWhenReady = true
    }
}

/** seek: the current player moves to [progress] milliseconds. */
class SeekMovieRunner(private val progress: Int) {
    suspend operator fun invoke() {
        MoviePlayerProxy.exoPlayerHelper?.player?.seekTo(progress.toLong())
    }
}

/** setViewMode: the player view's resize mode for a MoviePlayerProxy.VIEWMODE_* value. */
class ViewModeRunner(private val scale: Int) {
    suspend operator fun invoke() {
        MoviePlayerProxy.exoPlayerHelper?.playerView?.resizeMode = when (scale) {
            MoviePlayerProxy.VIEWMODE_SCALE_FIT_XY -> AspectRatioFrameLayout.RESIZE_MODE_FILL
            MoviePlayerProxy.VIEWMODE_SCALE_FIT_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            MoviePlayerProxy.VIEWMODE_SCALE_FIT_HEIGHT -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            MoviePlayerProxy.VIEWMODE_SCALE_FULL_CROP -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }
}

/** The playing info for the game, run on the GL thread. */
class PlayingInfoMessage(private val currentTime: Int, private val duration: Int, private val playing: Boolean) : () -> Unit {
    override fun invoke() = MoviePlayerProxy.nativeNotifyOnPlayingInfo(playing, currentTime, duration)
}
