/*
 * A ServiceConfig for the membership service. Its timeout and retry come from the caller, and
 * isTest picks the test or production URL. ConfigHolder builds it from the values of the config it
 * holds.
 */
package app.config;

public final class MembershipConfig extends ServiceConfig {
    public final boolean isTest;
    public final long timeout;
    public final int retry;
    public final String url;

    public MembershipConfig(int retry, long timeout, boolean isTest) {
        this.isTest = isTest;
        this.timeout = timeout;
        this.retry = retry;
        this.url = this.isTest ? "https://service-b-test.example" : "https://service-b.example";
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
        return "Membership(isTest=" + this.isTest + ", timeout=" + this.timeout + ", retry=" + this.retry + ')';
    }

    /**
     * As in equals, url is left out because isTest fully sets it. With isTest true, timeout 10000
     * and retry 1, the hash goes 1, then 31 + 10000 = 10031, then 10031*31 + 1 = 310962.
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
        } else if (!(other instanceof MembershipConfig)) {
            return false;
        } else {
            MembershipConfig config = (MembershipConfig) other;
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
