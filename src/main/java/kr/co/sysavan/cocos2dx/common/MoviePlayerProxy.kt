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
import app.timer.launchRepeating
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kr.co.sysavan.exoplayer_npk.ExoPlayerHelper
import kr.co.sysavan.sscore.Logger2
import kr.co.sysavan.ssgamelib.SharedGLQueue
import n5.l0_2
import org.cocos2dx.lib.Cocos2dxActivity

/**
 * Entry point for native calls. Most calls run their runner on the activity's lifecycle scope and
 * do nothing while no activity exists.
 */
object MoviePlayerProxy {

    const val VIEWMODE_SCALE_FIT_XY = 0
    const val VIEWMODE_SCALE_ORIGINAL = 1
    const val VIEWMODE_SCALE_FIT_WIDTH = 2
    const val VIEWMODE_SCALE_FIT_HEIGHT = 3
    const val VIEWMODE_SCALE_FULL_CROP = 4
    const val VIEWMODE_SCALE_FULL_INSIDE = 5
    const val VIEWMODE_CUSTOM = 0xFFFF

    @JvmField
    val logger = Logger2.newInstance {}

    @JvmField
    var placeHolder: WeakReference<ViewGroup?> = WeakReference(null)

    @JvmField
    var exoPlayerHelper: ExoPlayerHelper? = null
    /**
     * Kept so a player created later by createExoPlayer gets the last requested mode.
     */
    private var viewModeScale = 0

    @JvmStatic
    fun setViewMode(scale: Int) {
        viewModeScale = scale
        // With no helper yet, the mode is only stored and applied when the player is created.
        exoPlayerHelper?.scope?.launch {
            ViewModeRunner(scale)()
        }
    }

    fun createExoPlayer() {
        // The old helper is released first so two players never run at once.
        exoPlayerHelper?.release()
        exoPlayerHelper = null

        // Needs a placeholder set through setPlaceHolder that has not been collected yet, or this
        // throws.
        placeHolder.get()!!.run {
            // Drops the previous player view so only the new one fills the placeholder.
            removeAllViews()
            val playerView = l0_2(context)
            addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            exoPlayerHelper = ExoPlayerHelper(Cocos2dxActivity.getActivity()!!, playerView).apply {
                onMovieComplete = { nativeNotifyOnMoviePlayerComplete() }
                onMovieError = { nativeNotifyOnMoviePlayerError() }
                onPrepareComplete = { loadSuccessful, width, height ->
                    nativeNotifyOnPrepareComplete(loadSuccessful, width, height)
                }
                onScreenShotReceived = { image -> nativeNotifyOnScreenShotReceived(image) }
                // report the playing state every second
                scope.launchRepeating(0L, 1000L) {
                    NotifyPlayingInfoTask().run()
                }
            }
        }

        // Applies the stored mode to the new helper.
        setViewMode(viewModeScale)
    }

    /**
     * Null when there is no activity, which silently drops the call.
     */
    private val mainScope: LifecycleCoroutineScope?
        get() = Cocos2dxActivity.getActivity()?.lifecycleScope

    @JvmStatic
    fun endMoviePlayer() {
        mainScope?.launch { app.action2.EndMoviePlayerRunner()() }
    }

    @JvmStatic
    fun startMoviePlayer() {
        mainScope?.launch {
            StartMoviePlayerRunner()()
        }
    }

    @JvmStatic
    fun loadMovie(path: String) {
        mainScope?.launch {
            LoadMovieRunner(path)()
        }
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
        mainScope?.launch {
            PlayNpkMovieRunner(npkPath, movieName)()
        }
    }

    fun notifyPlayingInfo(force: Boolean = false) {
        exoPlayerHelper?.run {
            val player = player
            // Unless force is set, info is only sent while player.g() is true.
            if (force || player.g()) {
                SharedGLQueue.enqueue(
                    PlayingInfoMessage(
                        player.u().toInt(), player.z().toInt(), player.g()
                    )
                )
            }
        }
    }

    @JvmStatic
    fun setPlaceHolder(viewGroup: ViewGroup?) {
        // Held weakly so the proxy does not keep the view alive.
        placeHolder = WeakReference(viewGroup)
    }

    external fun nativeNotifyOnPlayingInfo(playing: Boolean, currentTime: Int, duration: Int)
    external fun nativeNotifyOnMoviePlayerComplete()
    external fun nativeNotifyOnScreenShotReceived(image: ByteArray)
    external fun nativeNotifyOnPrepareComplete(loadSuccessful: Boolean, width: Int, height: Int)
    external fun nativeNotifyOnMoviePlayerError()
}
