/*
 * A context key that remembers the root of its chain: when baseKey is itself an
 * AbstractContextKey, its topmostKey is reused, so a key built on B, which is built on a plain key
 * A, gets topmostKey A.
 */
package app.coroutine;

import functions.Callback1;

import checks.NullChecks;

public abstract class AbstractContextKey implements Key {
    public final Callback1 topLevelCast;
    public final Key topmostKey;

    public AbstractContextKey(Key baseKey, Callback1 safeCast) {
        NullChecks.checkParameter(baseKey, "baseKey");
        this.topLevelCast = safeCast;
        Key key = baseKey;
        this.topmostKey = key instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).topmostKey : key;
    }
}
