package app.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kr.co.sysavan.SSGamePatcher
import kr.co.sysavan.ssgamelib.SharedGLQueue

import app.media.MediaPlaybackFactory

import org.cocos2dx.lib.Cocos2dxActivity

import download.PatchManager
import download.ActivityContext as PatchRequest

import patcher.task.PatcherTask


/**
 * Builds a patch request for the current activity, runs the patch on the default dispatcher and
 * then queues the patch-complete task on the GL thread. Does nothing without an activity.
 */
suspend fun startPatcher() {
    // Without an activity, no patch runs and no completion task is queued.
    val activity = Cocos2dxActivity.getActivity() ?: return
    val request = PatchRequest(activity).apply {
        mediaFactory = MediaPlaybackFactory.SYSTEM
        listData = PatchManager.listData
        requireData = !SSGamePatcher.startableWithoutVersionInfo
    }
    // applyPatch runs on the default dispatcher; the completion task is queued only after it
    // returns.
    withContext(Dispatchers.Default) { PatchManager.applyPatch(request) }
    SharedGLQueue.enqueue(PatcherTask.ON_PATCH_COMPLETE)
}

/** [startPatcher] as the coroutine block SSGamePatcher launches (`new PatcherStartup(null)`). */
class PatcherStartup(@Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = startPatcher()
}
