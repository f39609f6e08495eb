package kr.co.sysavan.exoplayer_npk;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks npkSource or upstream per open, based only on the URI scheme of that open.
 */
public final class SchemeSwitchingDataSource implements DataSource {
    public final DataSource upstream;
    public final NpkDataSource npkSource;

    public DataSource currentSource;

    public SchemeSwitchingDataSource(DataSource upstream) {
        this.upstream = upstream;
        this.npkSource = new NpkDataSource();
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Both sources get the listener, because open may pick either one on any later open.
        upstream.addTransferListener(transferListener);
        npkSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        var scheme = dataSpec.uri.getScheme();
        // Only the "npk" scheme goes to npkSource; every other scheme goes to upstream.
        if (Intrinsics.areEqual(scheme, "npk")) {
            // npk 전용 처리
            currentSource = npkSource;
        } else {
            // 기존 처리 HTTP 등
            currentSource = upstream;
        }

        return currentSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // read, getUri and close need an earlier open call, since currentSource stays null until then.
        return currentSource.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return currentSource.getUri();
    }

    @Override
    public Map getResponseHeaders() {
        // This is always empty, whichever source is current.
        return Collections.emptyMap();
    }

    @Override
    public void close() throws IOException {
        currentSource.close();
    }
}
