/*
 * Owns one ExoPlayer for a Cocos2dx activity. The constructor builds it with data sources that
 * send "npk" URIs to NpkDataSource and other schemes to the default source, attaches it to the
 * view, and registers a lifecycle observer and a PlayerEventListener. loadUri launches a prepare
 * coroutine on the main-thread scope. release tears all this down once and sets the released flag,
 * which the listener and the playback jobs check.
 */
package kr.co.sysavan.exoplayer_npk;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.util.CommonHelper;
import async.CoroutineBuilders;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kr.co.sysavan.sscore.TaggedLogger;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class ExoPlayerHelper {
    public static final TaggedLogger logger = CommonHelper.loggerFor(logger -> null);
    public final AppCompatActivity activity;
    public final StyledPlayerView playerView;
    /**
     * Main dispatcher keeps player calls on the main thread; the SupervisorJob lets one child fail
     * without cancelling the others.
     */
    public final CoroutineScope scope;
    public final long createdAtMs;

    public final ExoPlayer player;
    /**
     * Latest load coroutine, kept so the next loadUri can cancel it.
     */
    public Job loadJob;
    public boolean prepared;

    public Function1 onReady;   // (sender)
    public Function1 onEnded;   // (sender)
    public Function2 onError;   // (sender, errorInfo)
    public Function2 onPlayWhenReadyChanged; // (sender, playWhenReady)

    public boolean released;

    public final ExoPlayerHelper$ExoPlayerActivityLifecycleObserver lifecycleObserver;

    public ExoPlayerHelper(Cocos2dxActivity activity, StyledPlayerView playerView) {
        super();
        this.activity = activity;
        this.playerView = playerView;
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));

        createdAtMs = System.currentTimeMillis();

        var npkDataSourceFactory = new NpkDataSourceFactory();
        var mediaSourceFactory = new DefaultMediaSourceFactory(npkDataSourceFactory, new DefaultExtractorsFactory());

        // 빌더 설정은 빌드 전에만 가능
        player = new ExoPlayer.Builder(activity)
                .setMediaSourceFactory(mediaSourceFactory)
                .setAudioAttributes(AudioAttributes.DEFAULT, true)
                .build();

        playerView.setPlayer(player);
        playerView.setUseController(false);
        // Playback stays paused after preparing until something sets playWhenReady to true, such
        // as ResumePlaybackJob.
        player.setPlayWhenReady(false);

        lifecycleObserver = new ExoPlayerHelper$ExoPlayerActivityLifecycleObserver(this);
        activity.getLifecycle().addObserver(lifecycleObserver);

        var playerEventListener = new PlayerEventListener(this);
        player.addListener(playerEventListener);
    }

    public final void loadUri(Uri uri) {
        // If loadUri(a) is still preparing when loadUri(b) arrives, a's job is cancelled so only b
        // keeps loading.
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        loadJob = CoroutineBuilders.launch(scope, null, new PrepareCoroutine(this, uri, null), 3);
    }

    public final void release() {
        // A second call finds released already true and does nothing.
        if (!released) {
            released = true;

            // 플레이어 해제
            player.release();

            playerView.setPlayer(null);

            activity.getLifecycle().removeObserver(lifecycleObserver);

            // Cancelling the scope also stops loadJob and any coroutine launched on it, such as
            // the first-frame timeout.
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    /**
     * Suspends the caller until the continuation handed to a new FirstFrameListener is resumed.
     * The listener is added before what runs, so events caused by what are seen. getResult returns
     * either the suspension marker or the Boolean, if the continuation was already resumed.
     */
    public static Object awaitFirstFrame(ExoPlayerHelper helper, Function0 what, kotlin.coroutines.Continuation completion) {
        CancellableContinuationImpl<Boolean> cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(completion), 1);
        cancellable.initCancellability();
        FirstFrameListener listener = new FirstFrameListener(helper, cancellable);
        helper.player.addListener(listener);
        what.invoke();
        // 취소 시 리스너 정리
        cancellable.invokeOnCancellation(cause -> {
            helper.player.removeListener(listener);
            return Unit.INSTANCE;
        });
        return cancellable.getResult();
    }
}
