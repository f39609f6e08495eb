/*
 * Immutable holder of settings values, each set once by the constructor: an expiry time in
 * milliseconds, the session limits, the feature-flag data and three on-demand upload values.
 */
package n8;

/** Crashlytics' Settings: what the settings JSON gives. */
public final class a_2 {
    public final long expiresAtMillis;
    public final m0.c0_2 sessionData;
    public final t2.l_2 featureFlagData;
    /**
     * The on-demand values are stored as passed, with no range checks or derivation.
     */
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public a_2(long expiresAtMillis, m0.c0_2 sessionData, t2.l_2 featureFlagData, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlagData = featureFlagData;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
