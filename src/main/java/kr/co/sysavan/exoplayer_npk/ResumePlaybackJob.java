/*
 * Coroutine body that resumes the helper's player by setting playWhenReady to true. It does
 * nothing once the helper is released, so a job that runs after release never touches the freed
 * player.
 */
package kr.co.sysavan.exoplayer_npk;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.exoplayer2.ExoPlayer;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResumePlaybackJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExoPlayerHelper helper;

    public ResumePlaybackJob(ExoPlayerHelper helper, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.helper = helper;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ResumePlaybackJob(helper, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh copy bound to the given continuation and runs it at once with Unit, so
        // each launch has its own state.
        return ((ResumePlaybackJob) this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result before any player call.
        ResultKt.throwOnFailure(result);
        if (!helper.released) {
            ExoPlayer player = helper.player;
            player.setPlayWhenReady(true);
        }

        return kotlin.Unit.INSTANCE;
    }
}
