package kr.co.sysavan.android_npk2;

/**
 * Stand-in for the maker's native NPK library binding (not here): only the calls made so far, as
 * natives with no library behind them.
 */
public final class NPKApi {
    private NPKApi() {
    }

    public static native long openNPKPackageEx(String path, int key1, int key2);

    public static native long openNPKPackage(String path, int key1, int key2, int key3, int key4);
}
