/*
 * Shows one image, taken from a drawable resource id, in a popup layout with an OK button. s calls
 * O(). t inflates the layout, stores the ImageView, attaches ActionClickListener code 8 to OK and
 * makes the window background transparent when F0 holds a Dialog with a window. C logs an entry
 * event. For a positive imageResId it also loads that resource through Glide, using a cache
 * signature built from the app version and the night-mode bits. The view-model comes from
 * ViewModelLazy with ExtrasProvider type 2.
 */
package app.membership.product;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.h1_2;
import androidx.lifecycle.ViewModelLazy;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.auth.PidAuthManager;
import cachekey.CacheKey;
import clicks.ActionClickListener;
import functions.Callback;
import checks.NullChecks;
import requestopts.LoadOptions;
import runtime.ClassRefs;
import signature.AppVersionKeys;
import signature.UiModeKey;
import signature.VersionKey;
import app.weblog.EventLogger;
import kotlin.Lazy;
import kotlin.Pair;

public final class PopupDialogFragment extends androidx.fragment.app.p_2 {
    public static final int DEFAULT_FLAGS = 0;
    public ImageView popupView;
    /**
     * Only values above 0 trigger a load in C; 0 or a negative value leaves the ImageView as
     * inflated.
     */
    public final int imageResId;
    public final Callback resourceProvider;
    public final Lazy viewModel;

    public PopupDialogFragment(int imageResId, Callback resourceProvider) {
        this.imageResId = imageResId;
        this.resourceProvider = resourceProvider;

        PopupDialogFragment receiverFragment = this;
        Lazy delegate = new ViewModelLazy(ClassRefs.forClass(MembershipPurchaseViewModel.class),
            new h1_2(5, receiverFragment),
            new h1_2(6, receiverFragment),
            new ExtrasProvider(receiverFragment, 2));
        viewModel = delegate;
    }

    @Override
    public final void C(View view) {
        NullChecks.checkNotNullParameter(view, "view");

        EventLogger logger = EventLogger.INSTANCE;

        // Same analytics fields as the other popups, without source_action, and with btn
        // mem_com_pop_ent.
        Pair[] params = new Pair[4];
        PidAuthManager paInstance = PidAuthManager.instance;
        Long tokenExpiry = PidAuthManager.tokenExpiry;
        Pair signinPair = new Pair("signin", tokenExpiry);
        params[0] = signinPair;

        MembershipPurchaseViewModel membershipPurchaseViewModel = (MembershipPurchaseViewModel) viewModel.getValue();
        Object purchasedValue = membershipPurchaseViewModel.purchased.getValue();
        Pair purchasedPair = new Pair("purchased", purchasedValue);
        params[1] = purchasedPair;

        MembershipPurchaseViewModel membershipPurchaseViewModel2 = (MembershipPurchaseViewModel) viewModel.getValue();
        Object subscribedValue = membershipPurchaseViewModel2.subscribed.getValue();
        Pair subscribedPair = new Pair("subscribed", subscribedValue);
        params[2] = subscribedPair;

        Pair btnPair = new Pair("btn", "mem_com_pop_ent");
        params[3] = btnPair;

        logger.logEvent("click_btn", params);

        int resId = imageResId;
        if (resId > 0) {
            androidx.fragment.app.x_2 activity = F();

            com.bumptech.glide.p_2 glideManager = com.bumptech.glide.b_2.c(activity).c(activity);

            Integer imageIdObj = imageResId;
            com.bumptech.glide.n_2 baseBuilder = new com.bumptech.glide.n_2(glideManager.A, glideManager, Drawable.class, glideManager.B);
            com.bumptech.glide.n_2 builder = baseBuilder.C(imageIdObj);

            // Cache key: app version code (cached per package) combined with the night-mode bits of uiMode
            Context appContext = baseBuilder.a0;
            String packageName = appContext.getPackageName();
            ConcurrentHashMap versionKeys = AppVersionKeys.cache;
            // Looks up the version key cached for this package. On a miss one is built and
            // published with putIfAbsent, and if another thread stored one first that one is kept,
            // so all requests for a package share one key.
            CacheKey versionKey = (CacheKey) versionKeys.get(packageName);
            if (versionKey == null) {
                PackageInfo packageInfo;
                try {
                    // Flags 0 asks only for basic package info, which is enough to read
                    // versionCode.
                    packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("AppVersionSignature", "Cannot resolve info for" + appContext.getPackageName(), e);
                    packageInfo = null;
                }
                // versionCode 42 gives the key text "42". If the package cannot be resolved, a
                // random UUID is used, and it stays cached for this package from then on.
                String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                versionKey = new VersionKey(version);
                CacheKey existing = (CacheKey) versionKeys.putIfAbsent(packageName, versionKey);
                if (existing != null) {
                    versionKey = existing;
                }
            }
            // 0x30 equals Configuration.UI_MODE_NIGHT_MASK. Switching between light and dark
            // therefore changes the key, so an image cached under the other mode is not reused.
            int nightMode = appContext.getResources().getConfiguration().uiMode & 0x30;
            UiModeKey cacheKey = new UiModeKey(nightMode, versionKey);

            com.bumptech.glide.n_2 withSignature = builder.x((LoadOptions) new LoadOptions().withSignature(cacheKey));

            com.bumptech.glide.n_2 withPlaceholder = (com.bumptech.glide.n_2) withSignature.l(kr.co.sysavan.ssgamelib.R.drawable.popup_loading);

            com.bumptech.glide.n_2 withErrorPlaceholder = (com.bumptech.glide.n_2) withPlaceholder.f(kr.co.sysavan.ssgamelib.R.drawable.popup_loading_error);

            ImageView targetView = popupView;
            // popupView is set in t; if C runs first, this reports popupView as uninitialized.
            if (targetView == null) {
                NullChecks.throwUninitializedPropertyAccessException("popupView");
            }

            ImageView imageView = targetView;
            withErrorPlaceholder.A(imageView);
        }

    }

    @Override
    public final void s(Bundle savedInstanceState) {
        super.s(savedInstanceState);
        O();
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkNotNullParameter(inflater, "inflater");

        int layoutId = kr.co.sysavan.ssgamelib.R.layout.fragment_popup_dialog_for_interactive;
        View rootView = inflater.inflate(layoutId, container, false);

        View popupViewRef = rootView.findViewById(kr.co.sysavan.ssgamelib.R.id.item_info_popup);
        NullChecks.checkNotNullExpressionValue(popupViewRef,
            "findViewById(R.id.item_info_popup)");
        popupView = (ImageView)popupViewRef;

        View okButtonRef = rootView.findViewById(kr.co.sysavan.ssgamelib.R.id.item_info_ok);
        NullChecks.checkNotNullExpressionValue(okButtonRef, "findViewById(R.id.item_info_ok)");

        // The OK button's reference is not kept; only its ActionClickListener with code 8 refers
        // back to this fragment.
        okButtonRef.setOnClickListener(new ActionClickListener(8, this));

        Dialog dialogObj = F0;
        // Either F0 or its window can be null, in which case the background is left alone.
        // Otherwise ColorDrawable(0), fully transparent, replaces it.
        if (dialogObj != null) {
            Window window = dialogObj.getWindow();
            if (window != null) {
                ColorDrawable colorDrawable = new ColorDrawable(0);
                android.graphics.drawable.Drawable drawable = (android.graphics.drawable.Drawable) colorDrawable;
                window.setBackgroundDrawable(drawable);
            }
        }

        return rootView;
    }
}
