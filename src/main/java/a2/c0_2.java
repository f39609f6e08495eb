package a2;

/**
 * WorkManager's WorkRequest.Builder as a reserveWork block (LogSettingsLambda kind 5, which nothing
 * reaches) sets it: b is its work spec, b.g the initial delay in milliseconds. WorkManager is not in
 * the build.
 */
public abstract class c0_2 {
    public final Spec b = new Spec();

    public static final class Spec {
        public long g;
    }
}
