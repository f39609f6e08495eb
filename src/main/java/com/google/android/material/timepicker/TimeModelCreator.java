package com.google.android.material.timepicker;

import android.os.Parcelable;

/** Material's TimeModel parcel creator, which its package keeps to itself, for ParcelCreator (kind 20). */
public final class TimeModelCreator {
    public static final Parcelable.Creator<?> CREATOR = TimeModel.CREATOR;

    private TimeModelCreator() {
    }
}
