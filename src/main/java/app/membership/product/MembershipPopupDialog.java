/*
 * Shows a popup with one image and two buttons for the interactive membership screen, and obtains
 * MembershipPurchaseViewModel lazily through ViewModelLazy. t inflates the layout, keeps the image
 * view and both buttons in fields, attaches a click listener to each and clears the window
 * background. C then logs an exposed_popup event and loads an image URL chosen by inSubscription.
 * C needs t to have run first, because it draws into popupImageView.
 */
package app.membership.product;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.h1_2;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kr.co.sysavan.pinkfongid.membership.data.ImageUrl;
import kr.co.sysavan.pinkfongid.membership.data.LoginPromptImageHeader;

import app.auth.PidAuthManager;
import app.weblog.EventLogger;
import checks.NullChecks;
import jvminternal.ClassReferences;
import kotlin.Lazy;
import kotlin.Pair;

public final class MembershipPopupDialog extends androidx.fragment.app.p_2 {
    /**
     * Chooses both the image (in-subscription or after-payment) and the source_action value that C
     * logs.
     */
    public final boolean inSubscription;
    public final Lazy viewModelDelegate;

    public ImageView popupImageView;
    public View buttonLeft;
    public View buttonRight;

    public static final int defaultCode = 0;

    /**
     * The first call makes ViewModelLazy create or fetch the view model; later calls return the
     * cached instance.
     */
    public final MembershipPurchaseViewModel getViewModel() {
        return (MembershipPurchaseViewModel) this.viewModelDelegate.getValue();
    }

    public MembershipPopupDialog(boolean inSubscription) {
        super();
        this.inSubscription = inSubscription;
        // By ViewModelLazy's parameter order, the second and third arguments produce the store and
        // the factory, and pres produces the creation extras. None of them runs until getViewModel
        // is first called.
        ExtrasProvider pres = new ExtrasProvider(this, 3);
        this.viewModelDelegate =
                new ViewModelLazy(ClassReferences.kotlinClassOf(MembershipPurchaseViewModel.class),
                        new h1_2(7, this), new h1_2(8, this), pres);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        O();
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the view is returned unattached and container is used only for
        // layout parameters.
        View view = inflater.inflate(kr.co.sysavan.ssgamelib.R.layout.fragment_popup_dialog_double_button_for_interactive, container, false);

        View popupView = view.findViewById(kr.co.sysavan.ssgamelib.R.id.item_info_popup);
        NullChecks.checkNotNullExpressionValue(popupView, "findViewById(R.id.item_info_popup)");
        this.popupImageView = (ImageView) popupView;
        View leftView = view.findViewById(kr.co.sysavan.ssgamelib.R.id.item_info_button_1);
        NullChecks.checkNotNullExpressionValue(leftView, "findViewById(R.id.item_info_button_1)");
        this.buttonLeft = leftView;
        View rightView = view.findViewById(kr.co.sysavan.ssgamelib.R.id.item_info_button_2);
        NullChecks.checkNotNullExpressionValue(rightView, "findViewById(R.id.item_info_button_2)");
        this.buttonRight = rightView;

        View button = this.buttonLeft;
        if (button == null) {
            NullChecks.throwUninitializedPropertyAccessException("buttonLeft");
            throw null;
        }

        // The two listeners share one class and are told apart by the second argument: 0 for the
        // left button and 1 for the right.
        button.setOnClickListener(new FragmentClickListener(this, 0));
        button = this.buttonRight;
        if (button == null) {
            NullChecks.throwUninitializedPropertyAccessException("buttonRight");
            throw null;
        }

        button.setOnClickListener(new FragmentClickListener(this, 1));
        // Skipped when F0 or its window is null. ColorDrawable(0) is fully transparent, so only
        // the inflated layout is drawn.
        Dialog dialog = this.F0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        return view;
    }

    @Override
    public final void C(View view) {
        NullChecks.checkNotNullParameter(view, "view");
        // The values are read at this moment, so purchased and subscribed are whatever the view
        // model's LiveData hold, which may be null if never set.
        EventLogger.INSTANCE.logEvent("exposed_popup", new Pair[]{new Pair("signin", PidAuthManager.tokenExpiry), new Pair("purchased", this.getViewModel().purchased.getValue()), new Pair("subscribed", this.getViewModel().subscribed.getValue()), new Pair("popup", "mem_sig_pop"), new Pair("source_action", this.inSubscription ? "in_sub" : "aft_pay")});
        String imageUrl;
        // Each missing link (no header, no image entry) yields a null URL. For example,
        // inSubscription with a header whose getInSubscriptionImage() is null leads to no load at
        // all.
        if (this.inSubscription) {
            LoginPromptImageHeader header = (LoginPromptImageHeader) this.getViewModel().dialogLiveData.getValue();
            if (header == null) {
                imageUrl = null;
            } else {
                ImageUrl url = header.getInSubscriptionImage();
                if (url == null) {
                    imageUrl = null;
                } else {
                    imageUrl = url.getUrl();
                }
            }
        } else {
            LoginPromptImageHeader header = (LoginPromptImageHeader) this.getViewModel().dialogLiveData.getValue();
            if (header == null) {
                imageUrl = null;
            } else {
                ImageUrl url = header.getAfterPaymentImage();
                if (url == null) {
                    imageUrl = null;
                } else {
                    imageUrl = url.getUrl();
                }
            }
        }

        // With no URL Glide is never called, and the image view keeps what the layout gave it.
        if (imageUrl != null) {
            FragmentActivity activity = this.F();
            RequestManager requestManager = Glide.with(activity);
            requestManager.getClass();
            // popup_loading shows while the request runs, and popup_benefit_for_membership
            // replaces it if loading fails.
            RequestBuilder glideRequest = (RequestBuilder) ((RequestBuilder) requestManager.load(imageUrl).placeholder(kr.co.sysavan.ssgamelib.R.drawable.popup_loading))
                    .error(kr.co.sysavan.ssgamelib.R.drawable.popup_benefit_for_membership);
            // Still unset if t has not run, in which case this throws.
            ImageView popupView = this.popupImageView;
            if (popupView == null) {
                NullChecks.throwUninitializedPropertyAccessException("popupView");
                throw null;
            }

            glideRequest.into(popupView);
        }
    }
}
