package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** A fragment's view LifecycleOwner (FragmentViewLifecycleOwner) under its R8 name. */
public final class g1 implements LifecycleOwner {
    public final LifecycleOwner owner;

    public g1(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
