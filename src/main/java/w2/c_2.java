package w2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/** Glide's DiskCache, as CommonHelper implements it (get = f, put = b). */
public interface c_2 {
    File f(Key key);

    void b(Key key, DiskCache.Writer writer);
}
