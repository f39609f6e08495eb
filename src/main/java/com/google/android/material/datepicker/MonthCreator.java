package com.google.android.material.datepicker;

import android.os.Parcelable;

/** Material's Month parcel creator, which its package keeps to itself, for ParcelCreator (kind 19). */
public final class MonthCreator {
    public static final Parcelable.Creator<?> CREATOR = Month.CREATOR;

    private MonthCreator() {
    }
}
