package i1;

/** Handler.createAsync under its decompiled name (ProfileInstallerInitializer, API 28+). */
public final class h_2 {
    private h_2() {
    }

    public static android.os.Handler a(android.os.Looper looper) {
        return android.os.Handler.createAsync(looper);
    }
}
