/*
 * Adapts ViewDragHelper's callback to shorter method forms: each library override drops its delta
 * or child argument and calls the shorter method, which subclasses override. Left unoverridden,
 * the clamps return 0 and the drag range is 0.
 */
package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * ViewDragHelper.Callback under its decompiled name, with the member forms the decompiled
 * callbacks override: each library callback hands on to them.
 */
public abstract class DragCallback extends ViewDragHelper.Callback {
    public void onDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public int clampViewPositionHorizontal(View child, int left) {
        return 0;
    }

    public int clampViewPositionVertical(View child, int top) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        onDragStateChanged(state);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onViewPositionChanged(changedView, left, top);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return clampViewPositionVertical(child, top);
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        // The child is not passed on, so an override cannot make the range depend on which view is
        // being dragged.
        return getViewVerticalDragRange();
    }
}
