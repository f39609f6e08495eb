/*
 * Turns drag-helper events on the sheet view into BottomSheetBehavior states. It decides whether a
 * touch may capture the sheet and keeps the sheet moving only vertically, between the expanded
 * offset and a lower bound. It reports each position change as a slide, and on release picks a
 * resting state from the fling velocity and the nearest offset. States are the library constants:
 * 1 dragging, 3 expanded, 4 collapsed, 5 hidden and 6 half-expanded.
 */
package app.bottomsheet;

import android.view.View;
import androidx.core.math.MathUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetFields;

import drag.DragCallback;

import java.lang.ref.Reference;

public final class BottomSheetDragCallback extends DragCallback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onDragStateChanged(int state) {
        // Only a drag start (1) on a draggable sheet is forwarded; other helper states leave the
        // behavior's state alone.
        if (state == 1 && behavior.isDraggable()) {
            BottomSheetFields.setStateInternal(behavior, 1);
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        BottomSheetFields.dispatchOnSlide(behavior, top);
    }

    @Override
    public final void onViewReleased(View view, float xVel, float yVel) {
        int targetState;
        int currentTopPos;
        if (yVel < 0.0f) {
            if (behavior.isFitToContents()) {
                targetState = 3;
            } else {
                int currentTop = view.getTop();
                System.currentTimeMillis();
                // Without fit-to-contents, a sheet still below the half-expanded offset stops
                // there, and one already above it expands fully.
                boolean nearer = currentTop > BottomSheetFields.halfExpandedOffset(behavior);
                if (nearer) {
                    targetState = 6;
                } else {
                    targetState = 3;
                }
            }
        } else if (behavior.isHideable() && BottomSheetFields.shouldHide(behavior, view, yVel)) {
            // Hides on a mostly vertical downward fling faster than 500, or when the top is past
            // the midpoint between the expanded offset and the parent bottom; with expanded offset
            // 0 and parent height 1000, any top beyond 500 hides.
            if ((Math.abs(xVel) < Math.abs(yVel) && (double) yVel > 500.0d) || (view.getTop() > (behavior.getExpandedOffset() + BottomSheetFields.parentHeight(behavior)) / 2)) {
                targetState = 5;
            } else if (behavior.isFitToContents() || Math.abs(view.getTop() - behavior.getExpandedOffset()) < Math.abs(view.getTop() - BottomSheetFields.halfExpandedOffset(behavior))) {
                targetState = 3;
            } else {
                targetState = 6;
            }
        } else if (yVel == 0.0f || (Math.abs(xVel) > Math.abs(yVel))) {
            int currentTop2 = view.getTop();
            if (behavior.isFitToContents()) {
                if (Math.abs(currentTop2 - BottomSheetFields.fitToContentsOffset(behavior)) < Math.abs(currentTop2 - BottomSheetFields.collapsedOffset(behavior))) {
                    targetState = 3;
                } else {
                    targetState = 4;
                }
            } else {
                int i = BottomSheetFields.halfExpandedOffset(behavior);
                if (currentTop2 < i) {
                    if (currentTop2 < Math.abs(currentTop2 - BottomSheetFields.collapsedOffset(behavior))) {
                        targetState = 3;
                    } else {
                        targetState = 6;
                    }
                } else if (Math.abs(currentTop2 - i) < Math.abs(currentTop2 - BottomSheetFields.collapsedOffset(behavior))) {
                    targetState = 6;
                } else {
                    targetState = 4;
                }
            }
        } else if (!behavior.isFitToContents() && Math.abs((currentTopPos = view.getTop()) - BottomSheetFields.halfExpandedOffset(behavior)) < Math.abs(currentTopPos - BottomSheetFields.collapsedOffset(behavior))) {
            targetState = 6;
        } else {
            targetState = 4;
        }
        behavior.setState(targetState);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A sheet already being dragged, or a touch inside a scrolling child, is not captured, so
        // the child keeps the gesture.
        if (behavior.getState() == 1 || BottomSheetFields.touchingScrollingChild(behavior)) {
            return false;
        }
        BottomSheetBehavior bottomSheetBehavior = behavior;
        // When expanded, the pointer driving a nested scroll cannot grab the sheet while that
        // child can still scroll up, so the content scrolls to its top first.
        if (bottomSheetBehavior.getState() == 3 && BottomSheetFields.activePointerId(bottomSheetBehavior) == pointerId) {
            Reference<?> weakReference = BottomSheetFields.nestedScrollingChildRef(bottomSheetBehavior);
            View scrollingView;
            if (weakReference != null) {
                scrollingView = (View) weakReference.get();
            } else {
                scrollingView = null;
            }
            if (scrollingView != null && scrollingView.canScrollVertically(-1)) {
                return false;
            }
        }
        System.currentTimeMillis();
        Reference<?> reference = BottomSheetFields.viewRef(behavior);
        // Only the view the behavior holds can be captured; a cleared or unset reference refuses
        // capture.
        return reference != null && reference.get() == child;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        // Returning the current left pins horizontal movement.
        return child.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        BottomSheetBehavior behavior = this.behavior;
        // Hideable sheets may be dragged down to the parent height so they can leave the screen;
        // other sheets stop at the collapsed offset.
        return MathUtils.clamp(top, behavior.getExpandedOffset(), behavior.isHideable() ? BottomSheetFields.parentHeight(behavior) : BottomSheetFields.collapsedOffset(behavior));
    }

    @Override
    public final int getViewVerticalDragRange() {
        BottomSheetBehavior behavior = this.behavior;
        return behavior.isHideable() ? BottomSheetFields.parentHeight(behavior) : BottomSheetFields.collapsedOffset(behavior);
    }
}
