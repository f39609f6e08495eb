package app.action

import kr.co.sysavan.cocos2dx.common.MoviePlayerProxy

/**
 * GL task: tells the game the movie's first frame is rendered, with its [width] and [height]. [kind]
 * is the selector of the merged task group the callers build it from (1 here).
 */
class RenderFrameSize(private val width: Int, private val height: Int, private val kind: Int) : () -> Unit {
    override fun invoke() = MoviePlayerProxy.nativeNotifyOnPrepareComplete(true, width, height)
}
