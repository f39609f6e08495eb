package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

/**
 * The producers activityViewModels() builds, merged by R8: odd kinds give the activity's
 * ViewModelStore, even kinds its default ViewModelProvider.Factory.
 */
public final class h1_2 implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;

    public h1_2(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        if (kind % 2 == 1) {
            return fragment.requireActivity().getViewModelStore();
        }
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
