package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** androidx.viewbinding.ViewBindings (not on Maven Central): findChildViewById. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** The first view with the id under root's children, or null (root itself is not looked at). */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
