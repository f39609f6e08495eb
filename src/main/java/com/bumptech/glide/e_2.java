package com.bumptech.glide;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** androidx.lifecycle.LifecycleOwnerKt under its decompiled name. */
public final class e_2 {
    private e_2() {
    }

    public static LifecycleCoroutineScope i(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** The default locale's language (web log, push). */
    public static String g() {
        return java.util.Locale.getDefault().getLanguage();
    }

    /** The default locale's country (web log, push). */
    public static String f() {
        return java.util.Locale.getDefault().getCountry();
    }

    /** The default locale's language tag (push click log). */
    public static String h() {
        return java.util.Locale.getDefault().toLanguageTag();
    }
}
