/*
 * Dialog button handler that confirms a purchase for one ProductItem. If the item has a real
 * product name, it starts a purchase coroutine on the shared view-model. Whichever branch runs, it
 * then reloads products and dismisses the dialog. The purchase goes ahead only when useCase2 is a
 * PurchaseSource: isPurchasing is set to TRUE first. Otherwise an error message is posted instead.
 */
package app.membership.product;

import android.content.Context;
import android.content.DialogInterface;

import checks.NullChecks;
import launcher.CoroutineLauncher;
import lifecyclescope.ImageRequestKt;
import app.membership2.PurchaseSource;

public final class PurchaseConfirmListener implements DialogInterface.OnClickListener {

    public final ProductItem item;
    public final ItemListFragment owner;

    public PurchaseConfirmListener(ProductItem item, ItemListFragment owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogObj, int i) {
        DialogInterface localDialog = dialogObj;

        ProductItem currentItem = this.item;
        NullChecks.checkNotNullParameter(currentItem, "$it");
        ItemListFragment fragment = this.owner;
        NullChecks.checkNotNullParameter(fragment, "this$0");

        String sku = currentItem.productName;
        // "???" marks an item without a product id
        if (!NullChecks.areEqual(sku, "???")) {
            // A null productName also passes the ??? check and reaches the product null check
            // below.
            String purchaseId = sku;
            int flags = ItemListFragment.NO_FLAGS;

            MembershipPurchaseViewModel vm = fragment.getViewModel();
            NullChecks.checkNotNullParameter(purchaseId, "product");

            if (vm.useCase2 instanceof PurchaseSource) {
                Boolean trueVal = Boolean.TRUE;
                vm.isPurchasing.setValue(trueVal);

                // Runs in the scope from viewModelScope(vm), so it is tied to the view-model
                // rather than to this dialog. The coroutine receives vm and the product name.
                CoroutineLauncher.launch(
                    ImageRequestKt.viewModelScope(vm),
                    null,
                    new FetchPurchaseResultCoroutine(vm, purchaseId, null),
                    3
                );
            } else {
                vm.errorMessage.setValue("아마존은 지원안해여 ㅎㅎ");
            }
        } else {
            // The ??? case only logs, using the Context from G(); no purchase state changes.
            Context context = fragment.G();
            NullChecks.logError(context, "PRODUCT IS NULL!!!!");
        }

        int refreshFlags = ItemListFragment.NO_FLAGS;
        MembershipPurchaseViewModel actionvm = fragment.getViewModel();
        // Runs on every click, whichever branch was taken, and comes after the purchase launch
        // rather than waiting for the coroutine to finish.
        actionvm.loadProducts();

        DialogInterface dialog = localDialog;
        dialog.dismiss();
    }
}
