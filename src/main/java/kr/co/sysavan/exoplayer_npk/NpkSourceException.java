/*
 * DataSourceException for npk read failures; the no-argument form always carries error code 2008.
 */
package kr.co.sysavan.exoplayer_npk;

public final class NpkSourceException extends com.google.android.exoplayer2.upstream.DataSourceException {
    public NpkSourceException() {
        super(2008);
    }

    public NpkSourceException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }
}
