package androidx.lifecycle;

import kotlin.Lazy;

/** androidx.lifecycle.ViewModelLazy under its R8 name. */
public final class b1_2 implements Lazy<ViewModel> {
    public final ViewModelLazy<ViewModel> lazy;

    public b1_2(ViewModelLazy<ViewModel> lazy) {
        this.lazy = lazy;
    }

    @Override
    public ViewModel getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
