package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** com.bumptech.glide.Glide under its R8 name: f(fragment) is Glide.with(fragment). */
public final class b_2 {
    public final Glide glide;

    public b_2(Glide glide) {
        this.glide = glide;
    }

    public static p_2 f(Fragment fragment) {
        return new p_2(Glide.with(fragment), fragment.requireContext());
    }

    /** getRetriever(context): its c(activity) is Glide.with(activity). */
    public static Retriever c(Context context) {
        return new Retriever();
    }

    /** com.bumptech.glide.manager.RequestManagerRetriever: c(activity) is get(activity). */
    public static final class Retriever {
        public p_2 c(Activity activity) {
            return new p_2(Glide.with(activity), activity);
        }
    }
}
