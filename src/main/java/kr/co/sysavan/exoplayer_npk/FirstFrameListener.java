package kr.co.sysavan.exoplayer_npk;

import java.util.List;

import m5.z_2;

import q5.w_2;

import z3.d1_2;
import z3.f1_2;
import z3.o2_2;
import z3.p_2;
import z3.q_2;
import z3.s1_2;
import z3.u1;
import z3.v1_2;
import z3.w1_2;
import z3.x1_2;

/**
 * Used for a single awaitFirstFrame call. It is added to the player's listeners, and the
 * cancellation handler takes it out again.
 */
public final class FirstFrameListener implements w1_2 {
    public final ExoPlayerHelper helper;
    public final kotlinx.coroutines.k_2 continuation;
    public final long timeoutMs = 1000L;
    public boolean resumed;
    public boolean firstFrameRendered;

    public FirstFrameListener(ExoPlayerHelper helper, kotlinx.coroutines.l_2 continuation) {
        this.helper = helper;
        this.continuation = continuation;
    }

    @Override
    public void y(int playbackState) {
        ExoPlayerHelper.logger.debug("onPlaybackStateChanged(): " + playbackState, null);

        // 3: 재생 준비 완료
        if (playbackState == 3) {
            // This runs on every report of state 3. A player that becomes ready again starts
            // another FirstFrameTimeoutCoroutine each time.
            qc.q_2.R(helper.scope, null, new FirstFrameTimeoutCoroutine(this, helper, null), 3);
        }
    }

    @Override
    public void k() {
        ExoPlayerHelper.logger.debug("onRenderedFirstFrame()", null);
        // This only sets the flag. Nothing in this listener resumes the continuation.
        firstFrameRendered = true;
    }

    // ======== Unused ========
    @Override public void A(q_2 error) {}
    @Override public void F(int reason, int mediaItemIndex) {}
    @Override public void C(o2_2 tracks) {}
    @Override public void D(s1_2 mediaMetadata) {}
    @Override public void K(r4.b_2 metadata) {}
    @Override public void E(boolean isLoading) {}
    @Override public void J(d1_2 item, int reason) {}
    @Override public void N(v1_2 playbackParameters) {}
    @Override public void O(int playbackState, boolean playWhenReady) {}
    @Override public void Q(boolean playWhenReady) {}
    @Override public void r(int state, boolean playWhenReady) {}
    @Override public void a(int repeatMode) {}
    @Override public void m(boolean shuffleModeEnabled) {}
    @Override public void s(z_2 audioAttributes) {}
    @Override public void d(int audioSessionId) {}
    @Override public void j(boolean skipSilenceEnabled) {}
    @Override public void q(int reason, boolean ignored) {}
    @Override public void I(c5.c_2 cues) {}
    @Override public void o(List metadata) {}
    @Override public void p(q_2 error) {}
    @Override public void v(w_2 videoSize) {}
    @Override public void g() {}
    @Override public void i(int count) {}
    @Override public void e(f1_2 timeline) {}
    @Override public void z(p_2 trackSelectionParameters) {}
    @Override public void b(int reason, x1_2 oldPos, x1_2 newPos) {}
    @Override public void l() {}
    @Override public void n(u1 listener) {}
    @Override public void w() {}
}
