package cachekey;

/** com.bumptech.glide.load.Key under its decompiled name. */
public interface CacheKey extends com.bumptech.glide.load.Key {
}
