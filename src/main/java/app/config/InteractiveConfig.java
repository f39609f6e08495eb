/*
 * A ServiceConfig fixed at a 10000 timeout and 1 retry. Its only input, isTest, picks between a
 * test and a production service URL. It is the config type ConfigBuilder.setConfig accepts, and
 * ConfigHolder copies its retry, timeout and flag into a MembershipConfig.
 */
package app.config;

public final class InteractiveConfig extends ServiceConfig {
    public final boolean isTest;
    public final long timeout;
    public final int retry;
    public final String url;

    public InteractiveConfig(boolean isTest) {
        this.isTest = isTest;
        this.timeout = 10000L;
        this.retry = 1;
        this.url = this.isTest ? "https://service-a-test.example" : "https://service-a.example";
    }

    @Override
    public final boolean isTest() {
        return this.isTest;
    }

    @Override
    public final long getTimeout() {
        return this.timeout;
    }

    @Override
    public final int getRetry() {
        return this.retry;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final String toString() {
        return "Interactive(isTest=" + this.isTest + ", timeout=" + this.timeout + ", retry=" + this.retry + ')';
    }

    /**
     * Only isTest, timeout and retry enter hashCode, equals and toString; url is left out but is
     * fully set by isTest, so equal objects still share a URL. For example, isTest false gives 0,
     * then 0*31 + Long.hashCode(10000) = 10000, then 10000*31 + 1 = 310001.
     */
    @Override
    public final int hashCode() {
        int result = this.isTest ? 1 : 0;
        result = result * 31 + Long.hashCode(this.timeout);
        result = result * 31 + Integer.hashCode(this.retry);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InteractiveConfig)) {
            return false;
        } else {
            InteractiveConfig config = (InteractiveConfig) other;
            if (this.isTest != config.isTest) {
                return false;
            } else if (this.timeout != config.timeout) {
                return false;
            } else {
                return this.retry == config.retry;
            }
        }
    }
}
