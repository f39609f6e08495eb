package kr.co.sysavan.ssweblog;

/**
 * The web log's automatic logging as LogSettingsLambda (kinds 4 and 5, which nothing reaches) sees
 * it: its switch and the delay, in seconds, of its reserved work. The manager itself is not in the
 * sources; these hold the values only.
 */
public final class AutoLogManager {
    public static final Companion Companion = new Companion();
    public static long reserveDelaySec;
    private static boolean enabled;

    private AutoLogManager() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
