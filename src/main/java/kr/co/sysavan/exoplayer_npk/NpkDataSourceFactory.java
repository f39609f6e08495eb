/*
 * Creates data sources for ExoPlayerHelper's media source factory, each wrapping a fresh default
 * data source in a SchemeSwitchingDataSource so npk URIs go to NpkDataSource.
 */
package kr.co.sysavan.exoplayer_npk;

import kr.co.sysavan.sscore.AppContextHolder;

public final class NpkDataSourceFactory implements com.google.android.exoplayer2.upstream.DataSource.Factory {
    public final com.google.android.exoplayer2.upstream.DataSource.Factory baseFactory = new com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(AppContextHolder.getSharedApplication());

    @Override
    public com.google.android.exoplayer2.upstream.DataSource createDataSource() {
        var base = baseFactory.createDataSource();
        return new SchemeSwitchingDataSource(base);
    }
}
