/*
 * Holds twenty-six final values set once by one positional constructor. It does no parceling
 * itself; ParcelCreator builds it when reading. Every field is public and never changes after
 * construction.
 */
package state;

import java.util.List;

/** The measurement app metadata parcel as ParcelCreator reads it (kind 12). */
public final class ServiceSettings {
    public final String host;
    public final String path;
    public final String scheme;
    public final String query;
    public final long period;
    public final long limit;
    public final String key;
    public final boolean enabled;
    public final boolean mask;
    public final long id;
    public final String secret;
    public final long window;
    public final long offset;
    public final int attempts;
    public final boolean secure;
    public final boolean random;
    public final String pass;
    /**
     * This is the only boxed boolean, so it can be null, whereas enabled, mask, secure, random and
     * throttle always hold true or false.
     */
    public final Boolean optionalFlag;
    public final long max;
    /**
     * The constructor keeps the caller's list reference as is. A later change to that list shows
     * through this field even though the field is final.
     */
    public final List<String> list;
    public final String remote;
    public final String firstText;
    public final String secondText;
    public final String chan;
    public final boolean throttle;
    public final long retention;

    /**
     * The parameter order must match the call in ParcelCreator exactly. Many neighbours share a
     * type, so a swap still compiles: for example, period, limit and id are all long, and host,
     * path, scheme and query are all String.
     */
    public ServiceSettings(String host, String path, String scheme, String query, long period, long limit, String key,
            boolean enabled, boolean mask, long id, String secret, long window, long offset, int attempts,
            boolean secure, boolean random, String pass, Boolean optionalFlag, long max, List<String> list,
            String remote, String firstText, String secondText, String chan, boolean throttle, long retention) {
        this.host = host;
        this.path = path;
        this.scheme = scheme;
        this.query = query;
        this.period = period;
        this.limit = limit;
        this.key = key;
        this.enabled = enabled;
        this.mask = mask;
        this.id = id;
        this.secret = secret;
        this.window = window;
        this.offset = offset;
        this.attempts = attempts;
        this.secure = secure;
        this.random = random;
        this.pass = pass;
        this.optionalFlag = optionalFlag;
        this.max = max;
        this.list = list;
        this.remote = remote;
        this.firstText = firstText;
        this.secondText = secondText;
        this.chan = chan;
        this.throttle = throttle;
        this.retention = retention;
    }
}
