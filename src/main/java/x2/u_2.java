package x2;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Glide's ModelLoaderFactory, as CommonHelper implements it (build = i, teardown = p). */
public interface u_2 {
    ModelLoader i(MultiModelLoaderFactory factory);

    void p();
}
