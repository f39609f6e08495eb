package com.bumptech.glide;

import android.content.Context;

/** com.bumptech.glide.RequestManager under its R8 name: A is its Glide, B its context. */
public final class p_2 {
    public final RequestManager manager;
    public final b_2 A;
    public final Context B;

    public p_2(RequestManager manager, Context context) {
        this.manager = manager;
        this.A = new b_2(Glide.get(context));
        this.B = context;
    }
}
