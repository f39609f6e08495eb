package kr.co.sysavan.exoplayer_npk;

import java.util.List;

import m5.z_2;

import q5.w_2;

import z3.d1_2;
import z3.f1_2;
import z3.o2_2;
import z3.q_2;
import z3.s1_2;
import z3.u1;
import z3.v1_2;
import z3.w1_2;
import z3.x1_2;

/**
 * Sends player events to the owner's callbacks. Each event is dropped once the owner is released,
 * and an unset callback is skipped.
 */
public final class PlayerEventListener implements w1_2 {
    public final ExoPlayerHelper owner;

    public PlayerEventListener(ExoPlayerHelper ExoPlayerHelper) {
        this.owner = ExoPlayerHelper;
    }

    @Override
    public void Q(boolean playWhenReady) {
        ExoPlayerHelper vp = owner;
        // Events can still arrive while release is tearing the player down, and this check stops
        // them reaching callbacks.
        if (vp.released) return;
        if (vp.onPlayWhenReadyChanged != null) vp.onPlayWhenReadyChanged.g(vp, playWhenReady);
    }

    @Override
    public void p(q_2 error) {
        ExoPlayerHelper vp = owner;
        if (vp.released) return;
        if (vp.onError != null) vp.onError.g(vp, error);
    }

    @Override
    public void y(int playbackState) {
        // 4: 재생 종료
        if (playbackState == 4) {
            ExoPlayerHelper vp = owner;
            if (vp.released) return;
            if (vp.onEnded != null) vp.onEnded.b(vp);
        }
    }

    // === 아래는 기존 no-op, 기본 유지 ===
    @Override public void A(q_2 error) {}
    @Override public void F(int reason, int mediaItemIndex) {}
    @Override public void C(o2_2 tracks) {}
    @Override public void D(s1_2 mediaMetadata) {}
    @Override public void K(r4.b_2 metadata) {}
    @Override public void E(boolean isLoading) {}
    @Override public void J(d1_2 item, int reason) {}
    @Override public void N(v1_2 playbackParameters) {}
    @Override public void O(int playbackState, boolean playWhenReady) {}
    @Override public void r(int state, boolean playWhenReady) {}
    @Override public void a(int repeatMode) {}
    @Override public void m(boolean shuffleModeEnabled) {}
    @Override public void s(z_2 audioAttributes) {}
    @Override public void d(int audioSessionId) {}
    @Override public void j(boolean skipSilenceEnabled) {}
    @Override public void q(int reason, boolean ignored) {}
    @Override public void I(c5.c_2 cues) {}
    @Override public void o(List metadata) {}
    @Override public void v(w_2 videoSize) {}
    @Override public void g() {}
    @Override public void i(int count) {}
    @Override public void e(f1_2 timeline) {}
    @Override public void z(z3.p_2 trackSelectionParameters) {}
    @Override public void b(int reason, x1_2 oldPos, x1_2 newPos) {}
    @Override public void k() {}
    @Override public void l() {}
    @Override public void n(u1 listener) {}
    @Override public void w() {}
}
