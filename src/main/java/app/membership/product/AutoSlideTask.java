package app.membership.product;

import androidx.viewpager2.widget.ViewPager2;

/** Runnables R8 merged into one class; kind 23 slides the details popup's pager on by one image (wrapping round). */
public final class AutoSlideTask implements Runnable {
    public final int kind;
    public final Object target;

    public AutoSlideTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        MembershipDetailsFragment fragment = (MembershipDetailsFragment) target;
        ViewPager2 pager = fragment.viewPager;
        int count = fragment.imageUrls == null ? 0 : fragment.imageUrls.size();
        if (pager != null && count > 0) {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
        }
    }
}
