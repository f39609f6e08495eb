/*
 * One click listener class for ItemListFragment whose behaviour is picked by the actionId given at
 * construction. Action 0 copies the stored RgToken to the clipboard and toasts it. Action 1
 * requests an access token with a ProductListObserver as the callback. Any other id reloads the
 * purchase source when it supports reloading, and then reloads the product list.
 */
package app.membership.product;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.auth.PidAuthManager;
import app.membership2.ReloadableSource;
import async.Launcher;
import kr.co.sysavan.sscore.SdkState;
import scopes.ViewModelScopes;

import checks.NullChecks;

public final class ProductActionListener implements View.OnClickListener {

    /**
     * Only 0 and 1 select fixed actions; every other value, negative ones included, falls into the
     * default branch.
     */
    public final int actionId;
    public final ItemListFragment fragment;

    public ProductActionListener(ItemListFragment itemListFragment, int i) {
        this.actionId = i;
        this.fragment = itemListFragment;
    }

    @Override
    public final void onClick(View view) {
        ItemListFragment itemListFragment = this.fragment;
        switch (this.actionId) {
            case 0: {
                int flags = ItemListFragment.NO_FLAGS;
                NullChecks.checkNotNullParameter(itemListFragment, "this$0");
                String token = itemListFragment.getViewModel().preferences.getRgToken();
                Context context = itemListFragment.G();
                String message;
                // A null token skips the clipboard and only toasts a fixed error text.
                if (token == null) {
                    message = "RgToken NULL!";
                } else {
                    ((ClipboardManager) itemListFragment.lazyDelegate.getValue()).setPrimaryClip(ClipData.newPlainText("rg_token", token));
                    // The toast shows a fixed prefix followed by the full token.
                    message = "Rg Token \ud074\ub9bd\ubcf4\ub4dc\uc5d0 \uc800\uc7a5!! ".concat(token);
                }
                NullChecks.showToast(context, message);
                return;
            }
            case 1: {
                int flags = ItemListFragment.NO_FLAGS;
                NullChecks.checkNotNullParameter(itemListFragment, "this$0");
                // The outcome is handled in ProductListObserver.onTokenResult, which does the
                // clipboard copy and the toast.
                PidAuthManager.INSTANCE.requestAccessToken(new ProductListObserver(itemListFragment));
                return;
            }
            default: {
                int flags = ItemListFragment.NO_FLAGS;
                NullChecks.checkNotNullParameter(itemListFragment, "this$0");
                MembershipPurchaseViewModel viewModel = itemListFragment.getViewModel();
                // Only a ReloadableSource is reloaded: isPurchasing is set to true first, then
                // SourceReloadJob is launched in the view model's scope. Other sources get a fixed
                // error message instead.
                if (viewModel.useCase2 instanceof ReloadableSource) {
                    Boolean loading = Boolean.TRUE;
                    viewModel.isPurchasing.setValue(loading);
                    Launcher.launch(ViewModelScopes.of(viewModel), null, new SourceReloadJob(viewModel, null), 3);
                } else {
                    viewModel.errorMessage.setValue("\uac1c\ubc1c\uc790 \uc798\ubabb\uc774\uc5d0\uc5ec. \uac1c\ubc1c\uc790\uc5d0\uac8c \uc81c\ubcf4\ud574\uc8fc\uc138\uc5ec");
                }
                // Runs in both branches, so products are reloaded even when the source could not
                // be.
                itemListFragment.getViewModel().loadProducts();
                return;
            }
        }
    }
}
