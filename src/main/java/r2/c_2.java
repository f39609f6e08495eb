package r2;

import com.bumptech.glide.load.Options;

import java.io.File;

/** Glide's Encoder, as CommonHelper implements it (encode = e). */
public interface c_2 {
    boolean e(Object data, File file, Options options);
}
