package pager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.membership.product.MembershipDetailsFragment;

/**
 * The details popup's page callback: the shown image's indicator is lit (the others dimmed), and
 * the auto-slide waits 5 s again from each page change.
 */
public final class AutoSlideCallback extends ViewPager2.OnPageChangeCallback {
    public final MembershipDetailsFragment fragment;
    public final View view;

    public AutoSlideCallback(MembershipDetailsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        LinearLayout indicators = fragment.indicatorArea;
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
        view.removeCallbacks(fragment.autoSlideRunnable);
        view.postDelayed(fragment.autoSlideRunnable, 5000L);
    }
}
