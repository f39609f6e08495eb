package kr.co.sysavan.exoplayer_npk;

public final class NpkSourceException extends o5.m_2 {
    public NpkSourceException() {
        // This form always uses code 2008 and has no cause.
        super(2008, null, null);
    }

    public NpkSourceException(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }
}
