package kr.co.sysavan.exoplayer_npk;

import android.media.AudioTrack;
import android.net.Uri;
import android.view.Surface;

import ba.p_2;

import f.a0_2;

import kotlinx.coroutines.b1_2;

import kr.co.sysavan.sscore.Logger2;

import n2.h0_2;

import n5.l0_2;

import o5.s_2;

import org.cocos2dx.lib.Cocos2dxActivity;

import p5.c0_2;

import qc.q_2;

import t7.e1_2;

import z3.f0_2;
import z3.h2_2;
import z3.m0_2;
import z3.r1_2;
import z3.r_2;
import z3.u_2;

/**
 * Owns one player tied to the activity's lifecycle. After release, callbacks, jobs and later
 * release calls all do nothing.
 */
public final class ExoPlayerHelper {
    public static final Logger2 logger = j7.e_2.H(v0.a_2.S);
    public final androidx.appcompat.app.a_2 activity;
    public final l0_2 playerView;
    public final kotlinx.coroutines.internal.c_2 scope;
    public final long createdAtMs;

    public final f0_2 player;
    public b1_2 loadJob;
    public boolean prepared;

    public ba.l_2 onReady;   // (sender)
    public ba.l_2 onEnded;   // (sender)
    public p_2 onError;   // (sender, errorInfo)
    public p_2 onPlayWhenReadyChanged; // (sender, playWhenReady)

    public boolean released;

    public final ExoPlayerHelper$ExoPlayerActivityLifecycleObserver lifecycleObserver;

    public ExoPlayerHelper(Cocos2dxActivity activity, l0_2 playerView) {
        super();
        this.activity = activity;
        this.playerView = playerView;
        scope = h0_2.b(e1_2.a().H(kotlinx.coroutines.internal.n_2.a));

        createdAtMs = System.currentTimeMillis();

        var npkDataSourceFactory = new NpkDataSourceFactory();
        var mediaSourceFactory = new a5.l_2(npkDataSourceFactory, new e4.k_2());

        // 빌더 설정은 빌드 전에만 가능
        var playerBuilder = new u_2(activity);
        m4.p_2.h(!playerBuilder.u);
        playerBuilder.d = new r_2(0, mediaSourceFactory);
        // Each check fails once u is true, so every setter has to come before u is set.
        m4.p_2.h(!playerBuilder.u);
        playerBuilder.j = b4.f_2.G;
        playerBuilder.k = true;
        m4.p_2.h(!playerBuilder.u);
        // This marks the builder as built. Any setter added after this line would fail its check.
        playerBuilder.u = true;
        player = new f0_2(playerBuilder);

        playerView.setPlayer(player);
        playerView.setUseController(false);
        // The player starts paused, and playback waits until something sets play-when-ready to
        // true.
        player.P(false);

        lifecycleObserver = new ExoPlayerHelper$ExoPlayerActivityLifecycleObserver(this);
        activity.getLifecycle().a(lifecycleObserver);

        var playerEventListener = new PlayerEventListener(this);
        // The listener is added only after the player exists and callbacks can be read through
        // this helper.
        player.l.a(playerEventListener);
    }

    public final void loadUri(Uri uri) {
        // Any unfinished prepare is cancelled first, so two loads never prepare the same player at
        // once.
        if (loadJob != null) {
            loadJob.P(null);
        }
        loadJob = q_2.R(scope, null, new PrepareCoroutine(this, uri, null), 3);
    }

    public final void release() {
        if (!released) {
            // This is set before teardown begins, so listeners and jobs that run during teardown
            // already see it and return.
            released = true;

            // 플레이어 해제
            f0_2 exoPlayer = player;
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [ExoPlayerLib/2.18.1] [")
                    .append(c0_2.e).append("] [");
            String registeredModules;
            synchronized (m0_2.class) {
                registeredModules = m0_2.b;
            }
            p5.n_2.f("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
            exoPlayer.Y();
            if (c0_2.a < 21) {
                AudioTrack track = exoPlayer.P;
                if (track != null) {
                    track.release();
                    exoPlayer.P = null;
                }
            }
            exoPlayer.z.h(false);
            h2_2 streamVolumeManager = exoPlayer.B;
            a0_2 volumeReceiver = streamVolumeManager.e;
            if (volumeReceiver != null) {
                try {
                    streamVolumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException e) {
                    p5.n_2.h("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                streamVolumeManager.e = null;
            }
            exoPlayer.C.h(false);
            exoPlayer.D.h(false);
            z3.d_2 audioFocusManager = exoPlayer.A;
            audioFocusManager.c = null;
            audioFocusManager.a();
            if (!exoPlayer.k.y()) {
                exoPlayer.l.l(10, new l1.a_2(21));
            }
            exoPlayer.l.i();
            exoPlayer.i.a.removeCallbacksAndMessages(null);
            o5.e_2 bandwidthMeter = exoPlayer.t;
            a4.a_2 analyticsCollector = exoPlayer.r;
            ((s_2) bandwidthMeter).b.z(analyticsCollector);
            r1_2 playbackInfo = exoPlayer.i0.f(1);
            exoPlayer.i0 = playbackInfo;
            r1_2 resetPlaybackInfo = playbackInfo.a(playbackInfo.b);
            exoPlayer.i0 = resetPlaybackInfo;
            resetPlaybackInfo.p = resetPlaybackInfo.r;
            exoPlayer.i0.q = 0L;
            a4.u_2 defaultAnalyticsCollector = (a4.u_2) exoPlayer.r;
            p5.a0_2 analyticsHandler = defaultAnalyticsCollector.H;
            m4.p_2.i(analyticsHandler);
            androidx.activity.b_2 releaseTask = new androidx.activity.b_2(7, defaultAnalyticsCollector);
            analyticsHandler.a.post(releaseTask);
            exoPlayer.h.a();
            exoPlayer.M();
            Surface surface = exoPlayer.R;
            if (surface != null) {
                surface.release();
                exoPlayer.R = null;
            }
            exoPlayer.c0 = c5.c_2.B;

            // The view is detached once the player is released, so it keeps no reference to it.
            playerView.setPlayer(null);

            // Removing the observer means lifecycle events no longer reach a released helper.
            activity.getLifecycle().b(lifecycleObserver);

            // The scope is cancelled last, which stops pending load and playback jobs.
            h0_2.e(scope);
        }
    }

    /**
     * Suspends until the continuation resumes. what runs only after the listener is registered, so
     * events it causes are not missed.
     */
    public static Object awaitFirstFrame(ExoPlayerHelper helper, ba.a_2 what, kotlin.coroutines.Continuation completion) {
        kotlinx.coroutines.l_2 cancellable = new kotlinx.coroutines.l_2(1, q_2.N(completion));
        cancellable.r();
        FirstFrameListener listener = new FirstFrameListener(helper, cancellable);
        helper.player.l.a(listener);
        what.j();
        // 취소 시 리스너 정리
        cancellable.t(new l1.f_2(4, helper, listener));
        return cancellable.q();
    }
}
