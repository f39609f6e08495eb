package r2;

import java.security.MessageDigest;

/** Glide's Option.CacheKeyUpdater (update = c). */
public interface j_2 {
    void c(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
