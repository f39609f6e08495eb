package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

/** com.bumptech.glide.RequestBuilder under its R8 name, its calls as R8 named them. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class n_2 extends RequestBuilder {
    public n_2(b_2 glide, p_2 requestManager, Class transcodeClass, Context context) {
        super(glide.glide, requestManager.manager, transcodeClass, context);
    }

    /** load. */
    public final n_2 C(Object model) {
        return (n_2) load(model);
    }

    /** placeholder. */
    public final Object l(int resourceId) {
        return placeholder(resourceId);
    }

    /** error. */
    public final Object f(int resourceId) {
        return error(resourceId);
    }

    /** into. */
    public final Object A(ImageView view) {
        return into(view);
    }
}
