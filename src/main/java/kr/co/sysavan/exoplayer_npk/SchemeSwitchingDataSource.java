package kr.co.sysavan.exoplayer_npk;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

import o5.o_2;
import o5.r0_2;

/**
 * Picks npkSource or upstream per open, based only on the URI scheme of that open.
 */
public final class SchemeSwitchingDataSource implements o5.l_2 {
    public final o5.l_2 upstream;
    public final NpkDataSource npkSource;

    public o5.l_2 currentSource;

    public SchemeSwitchingDataSource(o5.l_2 upstream) {
        this.upstream = upstream;
        this.npkSource = new NpkDataSource();
    }

    @Override
    public void n(r0_2 transferListener) {
        // Both sources get the listener, because f may pick either one on any later open.
        upstream.n(transferListener);
        npkSource.n(transferListener);
    }

    @Override
    public long f(o_2 dataSpec) {
        var scheme = dataSpec.a.getScheme();
        // Only a scheme that t7.e1_2.c matches with "npk" goes to npkSource; every other scheme
        // goes to upstream.
        if (t7.e1_2.c(scheme, "npk")) {
            // npk 전용 처리
            currentSource = npkSource;
        } else {
            // 기존 처리 HTTP 등
            currentSource = upstream;
        }

        return currentSource.f(dataSpec);
    }

    @Override
    public int p(byte[] buffer, int offset, int length) {
        // p, k and close need an earlier f call, since currentSource stays null until then.
        return currentSource.p(buffer, offset, length);
    }

    @Override
    public Uri k() {
        return currentSource.k();
    }

    @Override
    public Map e() {
        // This is always empty, whichever source is current.
        return Collections.emptyMap();
    }

    @Override
    public void close() {
        currentSource.close();
    }
}
