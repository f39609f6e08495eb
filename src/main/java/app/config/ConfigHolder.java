/*
 * Turns a filled ConfigBuilder into a held config plus a MembershipConfig that copies its retry,
 * timeout and test flag, and publishes the timeout in the shared static currentTimeout.
 */
package app.config;

public final class ConfigHolder {
    public static long currentTimeout = 10000L;
    public final ServiceConfig config;
    public final MembershipConfig membership;

    public ConfigHolder(ConfigBuilder builder) {
        ServiceConfig serviceConfig = builder.config;
        if (serviceConfig == null) {
            throw new IllegalArgumentException();
        } else {
            this.config = serviceConfig;
            boolean isTest = this.config.isTest();
            long timeout = this.config.getTimeout();
            int retry = this.config.getRetry();
            this.membership = new MembershipConfig(retry, timeout, isTest);
            // A missing fallback fails only after membership is built; currentTimeout keeps its
            // previous value, 10000 at start, unless both checks pass.
            if (builder.fallback == null) {
                throw new IllegalArgumentException();
            } else {
                currentTimeout = this.config.getTimeout();
                this.config.getRetry();
            }
        }
    }
}
