/*
 * Bundles what a membership dialog needs: the context to build it in, the product it concerns and
 * the callback that receives the DialogResult. These are held as final fields, and equality is
 * based on all three.
 */
package membership.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import functions.Callback1;

import checks.NullChecks;

import kr.co.sysavan.pinkfongid.membership.data.Product;

import purchaseflow.DialogResultCallback;

public final class DialogParams {
    public final Callback1 callback;
    public final Context context;
    public final Product product;

    /**
     * Context and product are checked against null here but callback is not, and the activity is
     * kept only as a Context.
     */
    public DialogParams(FragmentActivity context, Product product, DialogResultCallback callback) {
        NullChecks.checkNotNull(context, "context");
        NullChecks.checkNotNull(product, "product");
        this.context = context;
        this.product = product;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogParams)) {
            return false;
        }
        DialogParams dialogParams = (DialogParams) other;
        return NullChecks.areEqual(this.context, dialogParams.context) && NullChecks.areEqual(this.product, dialogParams.product) && NullChecks.areEqual(this.callback, dialogParams.callback);
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes as (context*31 + product)*31 + callback, over the same fields
        // that equals compares.
        return this.callback.hashCode() + ((this.product.hashCode() + (this.context.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Params(context=" + this.context + ", product=" + this.product + ", callback=" + this.callback + ')';
    }
}
