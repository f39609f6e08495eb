/*
 * Bridges the native game code and an ExoPlayerHelper-driven video player shown inside a
 * placeholder view. setPlaceHolder must run before createExoPlayer, which releases any old helper,
 * puts a new StyledPlayerView in the placeholder and wires player events to native notifications
 * queued on SharedGLQueue. The static control methods only launch runner objects on the activity's
 * lifecycleScope. The runners are given no helper; the shared state is exoPlayerHelper and the
 * remembered view mode.
 */
package kr.co.sysavan.cocos2dx.common

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.action2.EndMoviePlayerRunner
import app.action2.LoadMovieRunner
import app.action2.NotifyPlayingInfoTask
import app.action2.PauseMovieRunner
import app.action2.PlayMovieRunner
import app.action2.PlayNpkMovieRunner
import app.action2.PlayingInfoMessage
import app.action2.SeekMovieRunner
import app.action2.StartMoviePlayerRunner
import app.action2.ViewModeRunner
import app.timer.RepeatingDelayedTask
import app.util.CommonHelper
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper
import kr.co.sysavan.sscore.TaggedLogger
import kr.co.sysavan.ssgamelib.SharedGLQueue
import org.cocos2dx.lib.Cocos2dxActivity

object MoviePlayerProxy {

    const val VIEWMODE_SCALE_FIT_XY = 0
    const val VIEWMODE_SCALE_ORIGINAL = 1
    const val VIEWMODE_SCALE_FIT_WIDTH = 2
    const val VIEWMODE_SCALE_FIT_HEIGHT = 3
    const val VIEWMODE_SCALE_FULL_CROP = 4
    const val VIEWMODE_SCALE_FULL_INSIDE = 5
    const val VIEWMODE_CUSTOM = 0xFFFF

    @JvmField
    val logger = CommonHelper.loggerFor {}

    @JvmField
    var placeHolder: WeakReference<ViewGroup?> = WeakReference(null)

    @JvmField
    var exoPlayerHelper: ExoPlayerHelper? = null
    /**
     * Remembered so that createExoPlayer can reapply the last mode to a new player; it starts at
     * 0, the value of VIEWMODE_SCALE_FIT_XY.
     */
    private var viewModeScale = 0

    @JvmStatic
    fun setViewMode(scale: Int) {
        viewModeScale = scale
        // With no helper yet, the mode is only stored, and createExoPlayer applies it later
        // through setViewMode.
        exoPlayerHelper?.scope?.launch {
            ViewModeRunner(scale)()
        }
    }

    fun createExoPlayer() {
        // The old helper is released before a new one is made, so the proxy holds one player at a
        // time.
        exoPlayerHelper?.release()
        exoPlayerHelper = null

        // Needs the placeholder the game activity sets through setPlaceHolder when it is created,
        // or this throws.
        placeHolder.get()!!.run {
            // Clears the previous player view so that the new view is the placeholder's only
            // child.
            removeAllViews()
            val playerView = StyledPlayerView(context)
            addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Throws if Cocos2dxActivity has no current activity.
            exoPlayerHelper = ExoPlayerHelper(Cocos2dxActivity.getActivity()!!, playerView).apply {
                // the game hears of the player on the GL thread
                onEnded = { _: Any? -> SharedGLQueue.enqueue { nativeNotifyOnMoviePlayerComplete() } }
                onError = { _: Any?, error: Any? ->
                    logger.error("onPlayerError", error as PlaybackException)
                    SharedGLQueue.enqueue { nativeNotifyOnMoviePlayerError() }
                }
                // The video size is read here, before enqueueing, so the GL-thread block gets the
                // size at the moment of readiness.
                onReady = { _: Any? ->
                    val size = player.videoSize
                    SharedGLQueue.enqueue { nativeNotifyOnPrepareComplete(true, size.width, size.height) }
                }
                // Forced, so a switch to paused is still reported even though isPlaying is then
                // false.
                onPlayWhenReadyChanged = { _: Any?, _: Any? -> notifyPlayingInfo(true) }
                // report the playing state every second
                scope.launch {
                    // Runs at once and then every 1000 ms, inside the helper's own scope.
                    RepeatingDelayedTask(0L, 1000L) { NotifyPlayingInfoTask().execute() }.execute(this)
                }
            }
        }

        setViewMode(viewModeScale)
    }

    /**
     * Read again on each call, so it is null whenever no activity is current, and the control
     * methods then silently do nothing.
     */
    private val mainScope: LifecycleCoroutineScope?
        get() = Cocos2dxActivity.getActivity()?.lifecycleScope

    @JvmStatic
    fun endMoviePlayer() {
        // The runner itself is the suspend block, cast to the lambda type that launch takes.
        mainScope?.launch(block = EndMoviePlayerRunner(null) as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic
    fun startMoviePlayer() {
        mainScope?.launch {
            StartMoviePlayerRunner()()
        }
    }

    @JvmStatic
    fun loadMovie(path: String) {
        mainScope?.launch(block = LoadMovieRunner(path, null) as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic
    fun seek(progress: Int) {
        mainScope?.launch { SeekMovieRunner(progress)() }
    }

    @JvmStatic
    fun play() {
        mainScope?.launch { PlayMovieRunner()() }
    }

    @JvmStatic
    fun pause() {
        mainScope?.launch { PauseMovieRunner()() }
    }

    @JvmStatic
    fun loadMovieNPK(npkPath: String, movieName: String, imgName: String) {
        mainScope?.launch(block = PlayNpkMovieRunner(npkPath, movieName, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Called every second by the repeating task and, with force set, on play/pause changes; it
     * does nothing when no helper exists.
     */
    fun notifyPlayingInfo(force: Boolean = false) {
        exoPlayerHelper?.run {
            val player = player
            // Unless force is set, info is only sent while the player is playing.
            if (force || player.isPlaying) {
                SharedGLQueue.enqueue(
                    PlayingInfoMessage(
                        player.currentPosition.toInt(), player.duration.toInt(), player.isPlaying
                    )
                )
            }
        }
    }

    @JvmStatic
    fun setPlaceHolder(viewGroup: ViewGroup?) {
        // Held weakly, so the proxy does not keep the activity's view alive; createExoPlayer fails
        // once it is collected.
        placeHolder = WeakReference(viewGroup)
    }

    /**
     * Implemented in native code; the notifications above call them only from blocks on
     * SharedGLQueue.
     */
    external fun nativeNotifyOnPlayingInfo(playing: Boolean, currentTime: Int, duration: Int)
    external fun nativeNotifyOnMoviePlayerComplete()
    external fun nativeNotifyOnScreenShotReceived(image: ByteArray)
    external fun nativeNotifyOnPrepareComplete(loadSuccessful: Boolean, width: Int, height: Int)
    external fun nativeNotifyOnMoviePlayerError()
}
