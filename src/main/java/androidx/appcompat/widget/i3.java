/*
 * Parcel creator for BottomSheetSavedState: each read builds the state straight from the parcel,
 * passing on any class loader it was given, and newArray gives a typed array for the framework.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.bottomsheet.BottomSheetSavedState;

/**
 * R8-merged Parcelable creators; kind 6, the one the code uses, makes BottomSheetSavedState.
 */
public final class i3 implements Parcelable.ClassLoaderCreator<BottomSheetSavedState> {
    public final int kind;

    public i3(int kind) {
        this.kind = kind;
    }

    @Override
    public BottomSheetSavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new BottomSheetSavedState(source, loader);
    }

    @Override
    public BottomSheetSavedState createFromParcel(Parcel source) {
        // The form without a loader passes null as the loader.
        return new BottomSheetSavedState(source, null);
    }

    @Override
    public BottomSheetSavedState[] newArray(int size) {
        // The elements start as null, to be filled by the caller.
        return new BottomSheetSavedState[size];
    }
}
