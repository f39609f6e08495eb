/*
 * Pairs an ImageView with the fragment that ImageLoadJob hands to Glide when binding a remote
 * image into that view. Only the fragment is null-checked at construction.
 */
package app.membership.product;

import android.view.View;
import android.widget.ImageView;

import holders.ViewHolderBase;
import checks.NullChecks;

public final class FragmentImageTarget extends ViewHolderBase {
    public final View view;
    public final androidx.fragment.app.u_2 fragment;

    public FragmentImageTarget(ImageView imageView, androidx.fragment.app.u_2 fragment) {
        super(imageView);
        NullChecks.checkNotNullParameter(fragment, "fragment");
        this.view = imageView;
        this.fragment = fragment;
    }
}
