package kr.co.sysavan.exoplayer_npk;

import android.system.OsConstants;

/**
 * EACCES(권한 부족) 오류를 판별하기 위한 헬퍼.
 */
public final class PermissionErrorChecker {
    public static final PermissionErrorChecker INSTANCE = new PermissionErrorChecker();

    /**
     * 예외가 EACCES 오류인지 확인한다.
     *
     * @param throwable 검사할 예외
     * @return EACCES(권한 부족) 여부
     */
    public final boolean isPermissionDenied(Throwable throwable) {
        // Any throwable that n0.g_2.w rejects is reported as not denied, before an errno is read.
        if (!(throwable instanceof android.system.ErrnoException)) {
            return false;
        }
        var errnoException = (android.system.ErrnoException) throwable;
        return errnoException.errno == OsConstants.EACCES;
    }
}
