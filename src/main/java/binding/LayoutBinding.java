/*
 * Keeps the views of one inflated layout together, so code reaches each child through a field
 * instead of a lookup. The constructor takes the views in field order and stores them as given.
 */
package binding;

import android.view.View;

/** The view binding of layout moreapps_view: its root and the children the view uses. */
public final class LayoutBinding {
    /**
     * The layout's top view; every other field is a view inside it.
     */
    public final View root;
    public final View centerLayout;
    public final View close;
    public final View dwebview;
    public final View networkErrorLayout;
    public final View progressBar;
    public final View retry;
    public final View toolbarAndDivider;
    public final View toolbarLayout;

    public LayoutBinding(View root, View centerLayout, View close, View dwebview, View networkErrorLayout, View progressBar, View retry, View toolbarAndDivider, View toolbarLayout) {
        this.root = root;
        this.centerLayout = centerLayout;
        this.close = close;
        this.dwebview = dwebview;
        this.networkErrorLayout = networkErrorLayout;
        this.progressBar = progressBar;
        this.retry = retry;
        this.toolbarAndDivider = toolbarAndDivider;
        this.toolbarLayout = toolbarLayout;
    }
}
