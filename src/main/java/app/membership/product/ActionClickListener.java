/*
 * Handles clicks for a ProductFragment, where type picks the action: type 0 calls finish on the
 * activity returned by the fragment's F. Any other type retries loading, but only when
 * NetworkState reports a connection; it then hides the network error view and asks the view model
 * to load products again.
 */
package app.membership.product;

import android.view.View;

import kr.co.sysavan.sscore.NetworkState;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final ProductFragment owner;

    public ActionClickListener(ProductFragment productFragment, int i) {
        this.type = i;
        this.owner = productFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProductFragment productFragment = this.owner;
                int i = ProductFragment.DEFAULT_FLAGS;
                productFragment.F().finish();
                return;
            default:
                ProductFragment productFragment2 = this.owner;
                int i2 = ProductFragment.DEFAULT_FLAGS;
                // While offline the click does nothing, so the error view stays visible until a
                // retry is made with a connection.
                if (NetworkState.isConnected()) {
                    View view2 = productFragment2.networkErrorView;
                    view2.setVisibility(View.GONE);
                    productFragment2.getViewModel().loadProducts();
                    return;
                }
                return;
        }
    }
}
