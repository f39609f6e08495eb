package views;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

/** View helpers of the store (an R8-merged class under a misleading name). */
public final class FileHasher {
    private FileHasher() {
    }

    /** Widens the view's touch area by inset pixels on each side (a TouchDelegate on its parent). */
    public static void applyInset(ImageView view, int inset) {
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect area = new Rect();
            view.getHitRect(area);
            area.inset(-inset, -inset);
            parent.setTouchDelegate(new android.view.TouchDelegate(area, view));
        });
    }
}
