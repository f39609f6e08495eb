package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** androidx.fragment.app.Fragment with the members the decompiled fragments use under their R8 names. */
public class u_2 extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        s(savedInstanceState);
    }

    /** onCreate. */
    public void s(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return t(inflater, container);
    }

    /** onCreateView. */
    public View t(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        C(view);
    }

    /** onViewCreated. */
    public void C(View view) {
        super.onViewCreated(view, null);
    }

    /** requireActivity. */
    public final x_2 F() {
        return (x_2) requireActivity();
    }

    /** getActivity. */
    public final x_2 e() {
        return (x_2) getActivity();
    }

    /** requireContext. */
    public final Context G() {
        return requireContext();
    }

    /** getContext. */
    public final Context g() {
        return getContext();
    }

    /** getViewLifecycleOwner. */
    public final g1 k() {
        return new g1(getViewLifecycleOwner());
    }

    /** getString. */
    public final String j(int resId) {
        return getString(resId);
    }

    /** setArguments. */
    public final void J(Bundle args) {
        setArguments(args);
    }
}
