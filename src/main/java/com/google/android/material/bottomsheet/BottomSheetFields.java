/*
 * Static pass-through accessors that let code outside the bottom sheet package read a
 * BottomSheetBehavior's internal offsets, drag state and view references, and call its internal
 * state and slide methods. Each method reads or calls exactly one member on the behavior it is
 * handed and returns the result unchanged. Values therefore reflect the behavior's layout at the
 * moment of the call and are not cached here.
 */
package com.google.android.material.bottomsheet;

import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.ref.WeakReference;

/**
 * The members of Material's BottomSheetBehavior that its package keeps to itself, for the
 * decompiled drag callback and animator (app/bottomsheet), which read them under obfuscated names.
 */
public final class BottomSheetFields {
    /**
     * Never instantiated; only the static accessors are used.
     */
    private BottomSheetFields() {
    }

    public static MaterialShapeDrawable materialShapeDrawable(BottomSheetBehavior<?> behavior) {
        return behavior.getMaterialShapeDrawable();
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }

    public static void dispatchOnSlide(BottomSheetBehavior<?> behavior, int top) {
        behavior.dispatchOnSlide(top);
    }

    /**
     * The fling velocity goes straight to the behavior's own hide decision, so the threshold is
     * the behavior's, not the caller's.
     */
    public static boolean shouldHide(BottomSheetBehavior<?> behavior, View child, float yVel) {
        return behavior.shouldHide(child, yVel);
    }

    public static int halfExpandedOffset(BottomSheetBehavior<?> behavior) {
        return behavior.halfExpandedOffset;
    }

    public static int fitToContentsOffset(BottomSheetBehavior<?> behavior) {
        return behavior.fitToContentsOffset;
    }

    public static int collapsedOffset(BottomSheetBehavior<?> behavior) {
        return behavior.collapsedOffset;
    }

    public static int parentHeight(BottomSheetBehavior<?> behavior) {
        return behavior.parentHeight;
    }

    public static boolean touchingScrollingChild(BottomSheetBehavior<?> behavior) {
        return behavior.touchingScrollingChild;
    }

    public static int activePointerId(BottomSheetBehavior<?> behavior) {
        return behavior.activePointerId;
    }

    /**
     * The referenced view can be collected at any time, so get() on the returned reference may
     * give null.
     */
    public static WeakReference<View> nestedScrollingChildRef(BottomSheetBehavior<?> behavior) {
        return behavior.nestedScrollingChildRef;
    }

    public static WeakReference<?> viewRef(BottomSheetBehavior<?> behavior) {
        return behavior.viewRef;
    }
}
