package kr.co.sysavan.hangulganada;

/** The app's build constants (the Android build generates this class; this is a release build). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
