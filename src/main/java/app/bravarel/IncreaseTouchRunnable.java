/*
 * Enlarges a view's touchable area. When run, it reads the target's hit rectangle in the parent's
 * coordinates, grows it by the padding on every side, and installs a TouchDelegate on the parent.
 * Touches in that larger rectangle then go to the target. Both mode branches do the same work.
 */
package app.bravarel;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import checks.NullChecks;

public final class IncreaseTouchRunnable implements Runnable {
    public final View target;
    public final View parent;
    public final int padding;

    public IncreaseTouchRunnable(ImageView button, View parent, int padding, int mode) {
        this.mode = mode;
        this.target = button;
        this.parent = parent;
        this.padding = padding;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NullChecks.checkNotNullParameter(target, "$this_increaseTouchScale");
                NullChecks.checkNotNullParameter(parent, "$parent");
                Rect rect = new Rect();

                // Before layout the hit rectangle is all zeros, so running this earlier yields
                // only a square of the padding around the parent's origin.
                target.getHitRect(rect);

                // For example, a 40x40 target at (100,200) with padding 10 goes from
                // (100,200,140,240) to (90,190,150,250).
                rect.top -= padding;
                rect.bottom += padding;
                rect.left -= padding;
                rect.right += padding;
                // A view holds a single touch delegate, so this replaces any delegate already set
                // on the parent.
                parent.setTouchDelegate(new TouchDelegate(rect, target));
                return;
            default:
                NullChecks.checkNotNullParameter(target, "$this_increaseTouchScale");
                NullChecks.checkNotNullParameter(parent, "$parent");
                Rect rect2 = new Rect();

                target.getHitRect(rect2);

                rect2.top -= padding;
                rect2.bottom += padding;
                rect2.left -= padding;
                rect2.right += padding;
                parent.setTouchDelegate(new TouchDelegate(rect2, target));
        }
    }

    /**
     * Only chooses the switch branch; 0 and every other value give the same result.
     */
    public final int mode;
}
