/*
 * Adapts Glide's FileOpener to short method names. The default open, close and getDataClass
 * forward to n, q and a, so an implementer supplies only those three.
 */
package x2;

import com.bumptech.glide.load.model.FileLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Glide's FileLoader.FileOpener, as CommonHelper implements it (open = n, close = q, getDataClass = a). */
public interface j_2 extends FileLoader.FileOpener<Object> {
    Object n(File file) throws FileNotFoundException;

    void q(Object value) throws IOException;

    Class<?> a();

    @Override
    default Object open(File file) throws FileNotFoundException {
        return n(file);
    }

    @Override
    default void close(Object data) throws IOException {
        q(data);
    }

    /**
     * The cast is unchecked: whatever Class a returns is passed to Glide as Class<Object> without
     * verification.
     */
    @Override
    @SuppressWarnings("unchecked")
    default Class<Object> getDataClass() {
        return (Class<Object>) a();
    }
}
