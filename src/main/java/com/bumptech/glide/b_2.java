package com.bumptech.glide;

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
}
