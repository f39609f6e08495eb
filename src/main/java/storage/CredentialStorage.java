package storage;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * androidx.customview's AbsSavedState under the name the decompiled files use: the state of a
 * view's parent class, kept ahead of its own.
 */
public abstract class CredentialStorage extends AbsSavedState {
    public final Parcelable superState;

    protected CredentialStorage(Parcel source, ClassLoader loader) {
        super(source, loader);
        superState = getSuperState();
    }

    protected CredentialStorage(Parcelable superState) {
        super(superState);
        this.superState = getSuperState();
    }
}
