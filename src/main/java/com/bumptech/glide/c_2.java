package com.bumptech.glide;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.b1_2;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** androidx.fragment.app.FragmentViewModelLazyKt (R8 moved it here): createViewModelLazy. */
public final class c_2 {
    private c_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static b1_2 y(Fragment fragment, KClass viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return new b1_2(new ViewModelLazy<ViewModel>(viewModelClass, storeProducer, factoryProducer, extrasProducer));
    }

    /** AppAuth's BrowserSelector.getAllBrowsers (R8 moved it here). */
    public static java.util.List<net.openid.appauth.browser.BrowserDescriptor> A(android.content.Context context) {
        return net.openid.appauth.browser.BrowserSelector.getAllBrowsers(context);
    }

    /** androidx.core.math.MathUtils.clamp (R8 moved it here). */
    public static int v(int value, int min, int max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }
}
