/*
 * Shows a pager of membership detail images, with one indicator per image. s parses the imageUrls
 * argument from JSON into a list and builds the slider adapter from it. t inflates the layout and
 * enlarges the close button's touch area. C logs an entry event and wires the close button. When
 * the list is empty it calls L(false, false); otherwise it adds indicators, registers
 * AutoSlideCallback and schedules autoSlideRunnable. y attaches the adapter to the pager. The
 * view-model comes from ViewModelLazy with ExtrasProvider type 1.
 */
package app.membership.product;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.h1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.membership.NoticeAdapter;
import app.auth.PidAuthManager;
import clicks.ActionClickListener;
import helpers.FileHasher;
import checks.NullChecks;
import kr.co.sysavan.pinkfongid.membership.data.ImageUrl;
import pager.AutoSlideCallback;
import runtime.ClassRefs;
import typeref.GenericTypeHolder;
import app.weblog.EventLogger;
import kotlin.Lazy;
import kotlin.Pair;

public final class MembershipDetailsFragment extends androidx.fragment.app.p_2 {
    public static final int NO_FLAGS = 0;
    /**
     * Built once per fragment with code 23. C posts it on the root view after removing any pending
     * copy, so at most one copy is queued on that view.
     */
    public final AutoSlideTask autoSlideRunnable;
    public final LinkedHashSet pendingCallbacks;
    /**
     * Filled in s from the fragment arguments. C uses it both to decide whether to close and to
     * count the indicators.
     */
    public List imageUrls;
    public ViewPager2 viewPager;
    public LinearLayout indicatorArea;
    public NoticeAdapter imageSliderAdapter;
    public ImageView closeBtn;
    public final Lazy viewModel;

    public MembershipDetailsFragment() {
        MembershipDetailsFragment self = this;
        viewModel = new ViewModelLazy(ClassRefs.forClass(MembershipPurchaseViewModel.class),
            new h1_2(3, self),
            new h1_2(4, self),
            new ExtrasProvider(self, 1));
        autoSlideRunnable = new AutoSlideTask(23, self);
        pendingCallbacks = new LinkedHashSet();
    }

    @Override
    public final void C(View view) {
        NullChecks.checkNotNullParameter(view, "view");

        EventLogger obj1 = EventLogger.INSTANCE;
        Pair tagA = new Pair("signin", PidAuthManager.tokenExpiry);

        MembershipPurchaseViewModel viewModelObj = getViewModel();
        Object purchasedValue = viewModelObj.purchased.getValue();
        Pair tagB = new Pair("purchased", purchasedValue);

        MembershipPurchaseViewModel vm2 = getViewModel();
        Object subsValue = vm2.subscribed.getValue();
        Pair tagC = new Pair("subscribed", subsValue);

        Pair tagD = new Pair("btn", "mem_itr_pop_ent");

        // Logs entry with btn mem_itr_pop_ent. purchased and subscribed are the current live-data
        // values and can be null.
        obj1.logEvent("click_btn", new Pair[] {tagA, tagB, tagC, tagD});

        ImageView closeButton = this.closeBtn;
        if (closeButton == null) {
            NullChecks.throwUninitializedPropertyAccessException("closeBtn");
        }
        View closeViewRaw = (View) closeButton;
        // The close button is handled by ActionClickListener code 7 with this fragment.
        ActionClickListener listenerObj = new ActionClickListener(7, this);
        android.view.View.OnClickListener listener = (android.view.View.OnClickListener) listenerObj;
        closeViewRaw.setOnClickListener(listener);

        List list = (List) this.imageUrls;
        if (list == null) {
            NullChecks.throwUninitializedPropertyAccessException("imageUrls");
        }

        // Despite its name, this is true when the list has at least one URL. For an empty list it
        // is false, so !isEmpty is true, L(false, false) runs and no indicators or slide timer are
        // set up.
        boolean isEmpty = list.isEmpty() ^ true;
        if (!isEmpty) {
            this.L(false, false);
        } else {
            List urls = (List) this.imageUrls;
            if (urls == null) {
                NullChecks.throwUninitializedPropertyAccessException("imageUrls");
            }
            // Each URL adds one ImageView to indicatorArea, so three URLs give three indicators,
            // all starting with the detail_image_indicator_on drawable.
            Iterator iterator = urls.iterator();

            // One page indicator per image
            while (true) {
                boolean hasNext = iterator.hasNext();
                if (hasNext) {
                    Object urlObj = iterator.next();
                    ImageUrl url = (ImageUrl) urlObj;

                    LinearLayout indicatorLayout = this.indicatorArea;
                    if (indicatorLayout == null) {
                        NullChecks.throwUninitializedPropertyAccessException("indicatorArea");
                    }
                    LinearLayout indicatorContainer = indicatorLayout;
                    Context ctx = this.g();
                    ImageView indicatorView = new ImageView(ctx);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    Resources resources = indicatorView.getResources();
                    DisplayMetrics metrics = resources.getDisplayMetrics();
                    float density = metrics.density;
                    float dpMargin = 6;
                    // Converts 6dp to pixels by multiplying by the display density and truncating.
                    // At density 2.75 this gives 16.5, stored as 16 px.
                    float marginStartF = density * dpMargin;
                    int marginStart = (int)marginStartF;

                    layoutParams.setMarginStart(marginStart);

                    Resources resources2 = indicatorView.getResources();
                    DisplayMetrics metrics2 = resources2.getDisplayMetrics();
                    float density2 = metrics2.density;
                    // The end margin is computed from the same inputs, so it always equals the
                    // start margin.
                    float marginEndF = density2 * dpMargin;
                    int marginEnd = (int)marginEndF;

                    layoutParams.setMarginEnd(marginEnd);

                    indicatorView.setLayoutParams((android.view.ViewGroup.LayoutParams)layoutParams);

                    int resId = kr.co.sysavan.ssgamelib.R.drawable.detail_image_indicator_on;
                    indicatorView.setImageResource(resId);

                    indicatorContainer.addView((View)indicatorView);
                }
                else break;
            }

            ViewPager2 pager = this.viewPager;
            if (pager == null) {
                NullChecks.throwUninitializedPropertyAccessException("viewPager");
            }

            ViewPager2 receiver = pager;
            // The callback receives this fragment and the root view, and is registered before the
            // first delayed post.
            AutoSlideCallback callback = new AutoSlideCallback(this, view);

            receiver.registerOnPageChangeCallback(callback);


            AutoSlideTask autoSlideRunnableObj = this.autoSlideRunnable;

            // Clearing any pending copy first keeps repeated C calls on the same view from
            // stacking runnables. postDelayed then runs it once after 5000 ms on the view's
            // thread.
            view.removeCallbacks((Runnable) autoSlideRunnableObj);

            view.postDelayed((Runnable) autoSlideRunnableObj, 5000L);
        }

    }

    public final MembershipPurchaseViewModel getViewModel() {
        MembershipPurchaseViewModel result = (MembershipPurchaseViewModel) this.viewModel.getValue();
        return result;
    }

    @Override
    public final void s(Bundle savedInstanceState) {
        super.s(savedInstanceState);

        O();

        GenericTypeHolder typeObj = new ImageUrlListToken();
        com.google.gson.Gson gson = new com.google.gson.Gson();

        Bundle args = F;
        if (args == null) {
            // Without arguments in F this throws an IllegalStateException that includes the
            // fragment's toString.
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        // getString returns null for a missing key, and Gson.fromJson returns null for a null
        // string. That null is caught by the check below.
        String imageUrlJson = args.getString("imageUrls");
        // typeObj.type is the captured List<? extends ImageUrl> type, so each element comes back
        // as an ImageUrl.
        Object parsed = gson.fromJson(imageUrlJson, typeObj.type);
        NullChecks.checkNotNullExpressionValue(parsed, "Gson().fromJson(requireA\u2026_KEY_IMAGEURL), itemType)");
        List imageList = (List) parsed;
        imageUrls = imageList;

        // The adapter gets the same list instance stored in imageUrls, so it and C's indicator
        // loop work from one list.
        NoticeAdapter adapter = new NoticeAdapter(imageList, this);
        NoticeAdapter built = adapter;
        imageSliderAdapter = built;
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkNotNullParameter(inflater, "inflater");

        int layoutId = kr.co.sysavan.ssgamelib.R.layout.fragment_popup_dialog_membership_details;
        View rootView = inflater.inflate(layoutId, container, false);

        View viewpager = rootView.findViewById(kr.co.sysavan.ssgamelib.R.id.viewpager);
        NullChecks.checkNotNullExpressionValue(viewpager, "findViewById(R.id.viewpager)");
        viewPager = (ViewPager2)viewpager;

        View indicatorAreaView = rootView.findViewById(kr.co.sysavan.ssgamelib.R.id.indicator_area);
        NullChecks.checkNotNullExpressionValue(indicatorAreaView, "findViewById(R.id.indicator_area)");
        indicatorArea = (LinearLayout)indicatorAreaView;

        View closeBtnView = rootView.findViewById(kr.co.sysavan.ssgamelib.R.id.close_btn);
        NullChecks.checkNotNullExpressionValue(closeBtnView, "findViewById(R.id.close_btn)");
        closeBtn = (ImageView)closeBtnView;

        ImageView imageViewObj = closeBtn;
        int size = 20;
        // Widens the close button's hit area by 20 through FileHasher.expandTouchArea, without
        // changing its drawn size.
        FileHasher.expandTouchArea((View) imageViewObj, size);

        return rootView;
    }

    @Override
    public final void y() {
        // Sets c0 before attaching. The attach needs t to have set viewPager and s to have built
        // imageSliderAdapter; otherwise NullChecks reports whichever is missing.
        c0 = true;

        ViewPager2 viewPagerObj = viewPager;
        if (viewPagerObj == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewPager");
        }

        NoticeAdapter adapterObj = imageSliderAdapter;
        if (adapterObj == null) {
            NullChecks.throwUninitializedPropertyAccessException("imageSliderAdapter");
        }

        viewPagerObj.setAdapter(adapterObj);
    }
}
