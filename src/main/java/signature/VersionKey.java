/*
 * A cache key that wraps a Glide ObjectKey built from a version string. Digesting, equality and
 * hashing all go to that ObjectKey, so keys with equal strings match.
 */
package signature;

import java.security.MessageDigest;

import cachekey.CacheKey;
import com.bumptech.glide.signature.ObjectKey;

/** Glide's ObjectKey (of the app's version) under a decompiled name. */
public final class VersionKey implements CacheKey {
    public final ObjectKey key;

    public VersionKey(String version) {
        this.key = new ObjectKey(version);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        // Only another VersionKey can be equal, never a bare ObjectKey holding the same string.
        return o instanceof VersionKey && key.equals(((VersionKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
