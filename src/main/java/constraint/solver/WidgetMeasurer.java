/*
 * Measures the Android View behind a ConstraintWidget for a constraint solver pass. measure turns
 * each axis's behaviour ordinal into a MeasureSpec and skips measuring when optimization flag 256
 * allows the previous size to be reused. Otherwise it measures the view, clamps the size to the
 * min and max limits, and may derive one side from the dimension ratio. If the size changed it
 * measures again with EXACTLY specs. Sizes, baseline and a needsSolverPass flag go back through
 * the MeasureResult.
 */
package constraint.solver;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.widget.ConstraintLayout;

import checks.NullChecks;

import java.lang.ref.WeakReference;

import layout.ConstraintParams;

import support.EnumOrdinals;

public final class WidgetMeasurer {

    public final Object container;
    public final Object measuredWidget;

    /**
     * These margin values and the two parent specs are set only by the second constructor. They
     * feed getChildMeasureSpec as padding and parent specs during measure.
     */
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;

    public int parentWidthSpec;
    public int parentHeightSpec;

    public WidgetMeasurer(ConstraintLayout layout, ConstraintLayout measuredWidget) {
        this.container = layout;
        this.measuredWidget = measuredWidget;
    }

    public WidgetMeasurer(WidgetGroup container, ConstraintWidget widget, LinearSystem dependencyGraph, int parentHeightSpec) {
        this.container = container;
        // The widget is held through a WeakReference, so this object does not keep it alive.
        this.measuredWidget = new WeakReference<>(widget);

        this.leftMargin = dependencyGraph.getObjectVariableValue(widget.mLeft);
        this.rightMargin = dependencyGraph.getObjectVariableValue(widget.mTop);
        this.topMargin = dependencyGraph.getObjectVariableValue(widget.mRight);
        this.bottomMargin = dependencyGraph.getObjectVariableValue(widget.mBottom);

        this.parentWidthSpec = dependencyGraph.getObjectVariableValue(widget.mBaseline);
        this.parentHeightSpec = parentHeightSpec;
    }

    /**
     * An old AT_MOST 500 spec is compatible with a new EXACTLY 300 spec only when the widget is already
     * 300 wide.
     */
    public static boolean isSpecCompatible(int measureSpec, int widgetSpec, int widgetSize) {
        // Identical specs always match. Otherwise the new spec must be EXACTLY and the old one
        // AT_MOST or UNSPECIFIED. An old EXACTLY 500 against a new EXACTLY 300 therefore fails.
        if (measureSpec == widgetSpec) {
            return true;
        }
        int specMode1 = MeasureSpec.getMode(measureSpec);
        int specSize1 = MeasureSpec.getSize(measureSpec);
        int specMode2 = MeasureSpec.getMode(widgetSpec);
        int specSize2 = MeasureSpec.getSize(widgetSpec);
        return specMode2 == MeasureSpec.EXACTLY && ((specMode1 == MeasureSpec.AT_MOST || specMode1 == MeasureSpec.UNSPECIFIED) && widgetSize == specSize2);
    }

    public final void measure(ConstraintWidget widget, MeasureResult result) {
        if (widget == null) {
            return;
        }

        // A GONE widget reports zero width, height and baseline without the view being measured.
        if (widget.getVisibility() == View.GONE) {
            result.resultWidth = 0;
            result.resultHeight = 0;
            result.resultBaseline = 0;
            return;
        }

        if (widget.mParent == null) {
            return;
        }

        int widthBehavior = result.widthBehavior;
        int heightBehavior = result.heightBehavior;
        int width = result.width;
        int height = result.height;

        int heightPadding = this.leftMargin + this.rightMargin;
        int widthPadding = this.topMargin;

        View view = (View) widget.getCompanionWidget();
        ConstraintAnchor rightAnchor = widget.mRight;
        ConstraintAnchor leftAnchor = widget.mLeft;

        // 가로 스펙 [WIDTH SPEC]
        int horizontalSpec;
        // Ordinal 0 gives EXACTLY at the requested width, and ordinals 1 and 2 pass WRAP_CONTENT
        // (-2) to getChildMeasureSpec. Ordinal 3 passes MATCH_PARENT (-1) with the anchor margins
        // added to the padding. Any other ordinal gives 0, which is UNSPECIFIED with size 0.
        switch (EnumOrdinals.ordinal(widthBehavior)) {
            case 0: {
                horizontalSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                break;
            }
            case 1: {
                // Example: with a parent spec of EXACTLY 1000 and padding 40, WRAP_CONTENT yields
                // AT_MOST 960.
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding, -2);
                break;
            }
            case 2: {
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding, -2);
                boolean matchWrapWidth = widget.mMatchConstraintDefaultWidth == 1;
                int strategy = result.strategy;
                // Under strategy 2 the current widget width is always used as an EXACTLY spec.
                // Under strategy 1 the wrap spec is kept only when the widget wraps by default,
                // its measured height differs and it is not resolved horizontally.
                if (strategy == 1 || strategy == 2) {
                    boolean sameHeight = view.getMeasuredHeight() == widget.getHeight();
                    boolean useCurrent = result.strategy == 2 || !matchWrapWidth || sameHeight
                            || widget.isResolvedHorizontally();
                    if (useCurrent) {
                        horizontalSpec = MeasureSpec.makeMeasureSpec(widget.getWidth(), MeasureSpec.EXACTLY);
                    }
                }
                break;
            }
            case 3: {
                int horizontalMargins = 0;
                if (leftAnchor != null) {
                    horizontalMargins += leftAnchor.mMargin;
                }
                if (rightAnchor != null) {
                    horizontalMargins += rightAnchor.mMargin;
                }
                // Example: a parent spec of EXACTLY 1000, padding 40 and margins 16 and 24 give
                // EXACTLY 920 for MATCH_PARENT.
                horizontalSpec = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, widthPadding + horizontalMargins, -1);
                break;
            }
            default: {
                horizontalSpec = 0;
            }
        }

        // 세로 스펙 [HEIGHT SPEC]
        int verticalSpec;
        switch (EnumOrdinals.ordinal(heightBehavior)) {
            case 0: {
                verticalSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                break;
            }
            case 1: {
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding, -2);
                break;
            }
            case 2: {
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding, -2);
                boolean matchWrapHeight = widget.mMatchConstraintDefaultHeight == 1;
                int strategy = result.strategy;
                // Mirrors the width case, using the measured width and vertical resolution to
                // decide whether the current height is forced as EXACTLY.
                if (strategy == 1 || strategy == 2) {
                    boolean sameWidth = view.getMeasuredWidth() == widget.getWidth();
                    boolean useCurrent = result.strategy == 2 || !matchWrapHeight || sameWidth
                            || widget.isResolvedVertically();
                    if (useCurrent) {
                        verticalSpec = MeasureSpec.makeMeasureSpec(widget.getHeight(), MeasureSpec.EXACTLY);
                    }
                }
                break;
            }
            case 3: {
                int verticalMargins = 0;
                if (leftAnchor != null) {
                    verticalMargins += widget.mTop.mMargin;
                }
                if (rightAnchor != null) {
                    verticalMargins += widget.mBottom.mMargin;
                }
                verticalSpec = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, heightPadding + verticalMargins, -1);
                break;
            }
            default: {
                verticalSpec = 0;
            }
        }

        // 플래그 256이 켜져 있고 이전 측정 결과를 그대로 쓸 수 있으면 다시 측정하지 않는다.
        ConstraintWidget parentContainer = (ConstraintWidgetContainer) widget.mParent;
        // The earlier result is reused only if flag 256 is set, the view's measured size and
        // baseline equal the widget's and are smaller than the parent, no measure was requested,
        // and both new specs are compatible with the last ones.
        if (parentContainer != null && NullChecks.hasFlag(((ConstraintLayout) this.container).getOptimizationLevel(), 256)
                && view.getMeasuredWidth() == widget.getWidth() && view.getMeasuredWidth() < parentContainer.getWidth()
                && view.getMeasuredHeight() == widget.getHeight() && view.getMeasuredHeight() < parentContainer.getHeight()
                && view.getBaseline() == widget.getBaselineDistance() && !widget.isMeasureRequested()
                && isSpecCompatible(widget.getLastHorizontalMeasureSpec(), horizontalSpec, widget.getWidth())
                && isSpecCompatible(widget.getLastVerticalMeasureSpec(), verticalSpec, widget.getHeight())) {
            result.resultWidth = widget.getWidth();
            result.resultHeight = widget.getHeight();
            result.resultBaseline = widget.getBaselineDistance();
            return;
        }

        boolean matchConstraintWidth = widthBehavior == 3;
        boolean matchConstraintHeight = heightBehavior == 3;
        boolean fixedOrWrapHeight = heightBehavior == 4 || heightBehavior == 1;
        boolean fixedOrWrapWidth = widthBehavior == 4 || widthBehavior == 1;
        boolean widthFromRatio = matchConstraintWidth && widget.mDimensionRatio > 0.0F;
        boolean heightFromRatio = matchConstraintHeight && widget.mDimensionRatio > 0.0F;

        if (view == null) {
            return;
        }

        ConstraintParams layoutParams = (ConstraintParams) view.getLayoutParams();
        int strategy = result.strategy;
        int resolvedBaseline;
        int finalWidth;
        int finalHeight;
        // When both axes match constraints with default 0 outside strategies 1 and 2, the view is
        // not measured at all and zero sizes are reported, leaving the solver to set the size.
        if (strategy != 1 && strategy != 2 && matchConstraintWidth && widget.mMatchConstraintDefaultWidth == 0
                && matchConstraintHeight && widget.mMatchConstraintDefaultHeight == 0) {
            resolvedBaseline = 0;
            finalWidth = 0;
            finalHeight = 0;
        } else {
            view.measure(horizontalSpec, verticalSpec);
            // The specs are recorded and the request flag cleared after every measure call, so
            // later passes compare against them in the reuse check.
            widget.setLastMeasureSpec(horizontalSpec, verticalSpec);
            widget.setMeasureRequested(false);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            resolvedBaseline = view.getBaseline();

            int minWidth = widget.mMatchConstraintMinWidth;
            // The minimum is applied first and the maximum second, so the maximum wins when they
            // conflict. Example: measured 80 with min 100 and max 90 gives 100, then 90. Limits of
            // 0 or less are ignored.
            if (minWidth > 0) {
                finalWidth = Math.max(minWidth, measuredWidth);
            } else {
                finalWidth = measuredWidth;
            }
            int maxWidth = widget.mMatchConstraintMaxWidth;
            if (maxWidth > 0) {
                finalWidth = Math.min(maxWidth, finalWidth);
            }
            int minHeight = widget.mMatchConstraintMinHeight;
            if (minHeight > 0) {
                finalHeight = Math.max(minHeight, measuredHeight);
            } else {
                finalHeight = measuredHeight;
            }
            int maxHeight = widget.mMatchConstraintMaxHeight;
            if (maxHeight > 0) {
                finalHeight = Math.min(maxHeight, finalHeight);
            }

            // 플래그 1이 꺼져 있으면 비율로 한쪽 크기를 정한다.
            if (!NullChecks.hasFlag(((ConstraintLayout) this.container).getOptimizationLevel(), 1)) {
                // The size rounds half up. Example: a height of 101 and a ratio of 1.5 give 151.5
                // + 0.5 = 152 as the width. The height is derived from the width only when the
                // width was not derived from the height.
                if (widthFromRatio && fixedOrWrapHeight) {
                    finalWidth = (int) (finalHeight * widget.mDimensionRatio + 0.5F);
                } else if (heightFromRatio && fixedOrWrapWidth) {
                    finalHeight = (int) (finalWidth / widget.mDimensionRatio + 0.5F);
                }
            }

            // Only an axis whose size changed gets a new EXACTLY spec. The final size is read back
            // from the view, so a view that ignores the spec still reports its own size.
            if (measuredWidth != finalWidth || measuredHeight != finalHeight) {
                if (measuredWidth != finalWidth) {
                    horizontalSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
                }
                if (measuredHeight != finalHeight) {
                    verticalSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY);
                }
                view.measure(horizontalSpec, verticalSpec);
                widget.setLastMeasureSpec(horizontalSpec, verticalSpec);
                widget.setMeasureRequested(false);
                finalWidth = view.getMeasuredWidth();
                finalHeight = view.getMeasuredHeight();
                resolvedBaseline = view.getBaseline();
            }
        }

        // getBaseline returns -1 for a view without a baseline. needsBaseline forces hasBaseline
        // true even then, and in that case -1 is stored as the baseline.
        boolean hasBaseline = resolvedBaseline != -1;
        // Asks for another solver pass when the final size differs from the size the solver
        // requested.
        result.needsSolverPass = finalWidth != result.width || finalHeight != result.height;
        if (layoutParams.needsBaseline) {
            hasBaseline = true;
        }
        // A changed baseline also asks for another solver pass, because anchors aligned to the
        // baseline depend on it.
        if (hasBaseline && resolvedBaseline != -1 && widget.getBaselineDistance() != resolvedBaseline) {
            result.needsSolverPass = true;
        }
        result.resultWidth = finalWidth;
        result.resultHeight = finalHeight;
        result.resultHasBaseline = hasBaseline;
        result.resultBaseline = resolvedBaseline;
    }
}
