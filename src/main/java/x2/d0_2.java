package x2;

/** Crashlytics' CurrentTimeProvider. */
public interface d0_2 {
    long a();
}
