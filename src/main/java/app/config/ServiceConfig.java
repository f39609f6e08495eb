/*
 * Common contract for service settings: test flag, timeout, retry count and base URL.
 */
package app.config;

public abstract class ServiceConfig {
    public ServiceConfig() {
    }

    public abstract boolean isTest();

    public abstract long getTimeout();

    public abstract int getRetry();

    public abstract String getUrl();
}
