/*
 * Holds two immutable int limits, set once in the constructor: one for custom exception events and
 * one for complete sessions.
 */
package m0;

/** Crashlytics' Settings.SessionData. */
public final class c0_2 {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public c0_2(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
