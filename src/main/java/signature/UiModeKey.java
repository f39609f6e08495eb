/*
 * A Glide cache key that combines another key with a night-mode int. The disk key digests the
 * wrapped key first, then the int's four big-endian bytes. Equality and hash both use both parts,
 * so a cached image is not reused across night modes.
 */
package signature;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cachekey.CacheKey;
import com.bumptech.glide.util.Util;

/** Glide's AndroidResourceSignature (night mode bits and app version) under a decompiled name. */
public final class UiModeKey implements CacheKey {
    public final int nightMode;
    public final CacheKey applicationVersion;

    public UiModeKey(int nightMode, CacheKey applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        applicationVersion.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UiModeKey && nightMode == ((UiModeKey) o).nightMode && applicationVersion.equals(((UiModeKey) o).applicationVersion);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(applicationVersion, nightMode);
    }
}
