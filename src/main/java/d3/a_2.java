package d3;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/** Glide's ResourceTranscoder, as CommonHelper implements it (transcode = h). */
public interface a_2 {
    Resource h(Resource resource, Options options);
}
