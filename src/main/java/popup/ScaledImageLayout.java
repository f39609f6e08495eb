/*
 * A layout that shows a bitmap scaled to fit the screen, with clickable hotspot views over it. The
 * constructor computes the fit factor from the screen size and sizes the layout to 95% of the
 * fitted bitmap. addHotspot maps a rectangle given in bitmap pixels by the same factor and adds a
 * view that passes throttled clicks to a PopupButtonListener.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.timer.ThrottledClickListener;

import kotlin.jvm.internal.Ref;

import kr.co.sysavan.sscore.DisplayUtils;

import kotlin.Pair;

import app.callbacks.DispatchLambda;

public final class ScaledImageLayout extends RelativeLayout {

    public final float scale;
    public final Bitmap bitmap;

    public ScaledImageLayout(final Activity activity, final Bitmap bitmap) {
        super(activity);
        this.bitmap = bitmap;
        final Context context = this.getContext();
        final Pair screenSize = DisplayUtils.getScreenSize(context, true);
        final int preferWidth = ((Number) screenSize.getFirst()).intValue();
        final int preferHeight = ((Number) screenSize.getSecond()).intValue();
        final int bitmapWidth = bitmap.getWidth();
        final int bitmapHeight = bitmap.getHeight();
        // The smaller ratio keeps the whole bitmap on screen at its aspect ratio. For a 1000x2000
        // screen and a 400x1000 bitmap the ratios are 2.5 and 2.0, so scale is 2.0.
        final float scale = this.scale = Math.min((float) preferWidth / bitmapWidth, (float) preferHeight / bitmapHeight);
        this.setBackgroundColor(0);
        final ImageView imageView = new ImageView(this.getContext());
        imageView.setImageBitmap(bitmap);
        // FIT_XY stretches the image to the layout, and the layout below keeps the bitmap's aspect
        // ratio apart from integer truncation.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // In the example above the layout becomes 400*2.0*0.95 = 760 by 1000*2.0*0.95 = 1900
        // pixels, each cast to int.
        this.setLayoutParams(new RelativeLayout.LayoutParams((int)(bitmap.getWidth() * scale * 0.95f), (int)(bitmap.getHeight() * scale * 0.95f)));
    }

    // region Custom methods

    public final void addHotspot(final Rect rect, final PopupButtonListener listener) {
        final View view = new View(this.getContext());
        final DispatchLambda action = new DispatchLambda(14, listener);
        final Ref.LongRef clickRef = new Ref.LongRef();
        // Each hotspot gets its own LongRef, so the throttle state is not shared between hotspots.
        view.setOnClickListener(new ThrottledClickListener(clickRef, action, view));
        // the hotspot is given in bitmap pixels; scale it to the displayed size (95% of the fit)
        final float scale = this.scale * 0.95f;
        // rect.set changes the caller's Rect in place, so after this call it holds layout
        // coordinates instead of bitmap pixels. Each cast truncates toward zero.
        rect.set((int) (rect.left * scale), (int) (rect.top * scale), (int) (rect.right * scale), (int) (rect.bottom * scale));
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
        // The margins put the view at the scaled top-left corner inside this RelativeLayout.
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        this.addView(view, params);
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
