package kr.co.sysavan.exoplayer_npk;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import async.CoroutineBuilders;

/**
 * The helper's activity observer: the player pauses with the activity and plays again when it
 * resumes; the activity's end releases the helper.
 */
public final class ExoPlayerHelper$ExoPlayerActivityLifecycleObserver implements DefaultLifecycleObserver {
    public final ExoPlayerHelper helper;

    public ExoPlayerHelper$ExoPlayerActivityLifecycleObserver(ExoPlayerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        CoroutineBuilders.launch(helper.scope, null, new PausePlaybackJob(helper, null), 3);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        CoroutineBuilders.launch(helper.scope, null, new ResumePlaybackJob(helper, null), 3);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        helper.release();
    }
}
