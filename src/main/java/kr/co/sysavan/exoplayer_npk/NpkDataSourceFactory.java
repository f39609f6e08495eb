package kr.co.sysavan.exoplayer_npk;

import kr.co.sysavan.sscore.AppContextHolder;

public final class NpkDataSourceFactory implements o5.k_2 {
    public final o5.k_2 baseFactory = new o5.t(AppContextHolder.getSharedApplication());

    @Override
    public o5.l_2 a() {
        // Each call wraps a new base source, so players never share a currentSource.
        var base = baseFactory.a();
        return new SchemeSwitchingDataSource(base);
    }
}
