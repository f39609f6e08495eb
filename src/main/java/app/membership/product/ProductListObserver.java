/*
 * Callback bound to an ItemListFragment that serves two roles. As a token callback, it reports a
 * requested access token: it shows a fixed message when SdkState.current() is empty. Otherwise it
 * copies a non-empty successful token to the clipboard and toasts it, or toasts an empty-token or
 * error notice. As a LiveData observer, it turns a list of InteractiveProductState into
 * ProductItem rows and keeps only listed products that have an in-app entry. It then replaces the
 * fragment's NoticeAdapter items with those rows.
 */
package app.membership.product;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.auth.PidConfigHolder;
import app.auth.TokenResult;
import app.membership.InteractiveProductState;
import app.membership.NoticeAdapter;
import app.membership.PurchaseState;
import kr.co.sysavan.pinkfongid.membership.data.InApp;
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem;
import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.sscore.SdkState;

import helpers.ArrayUtils;
import checks.NullChecks;
import collections.ListUtils;

public final class ProductListObserver implements Observer<Object>, PidConfigHolder {
    public final ItemListFragment vm;

    public ProductListObserver(ItemListFragment itemListFragment) {
        this.vm = itemListFragment;
    }

    @Override
    public final void onTokenResult(TokenResult accessToken) {
        int flags = ItemListFragment.NO_FLAGS;
        ItemListFragment itemListFragment = this.vm;
        NullChecks.checkNotNullParameter(itemListFragment, "this$0");
        NullChecks.checkNotNullParameter(accessToken, "it");
        // When SdkState.current() is empty, the token result is ignored and only a fixed message
        // is toasted.
        if (!ArrayUtils.isNotEmpty(SdkState.current())) {
            NullChecks.showToast(itemListFragment.G(), "\ub85c\uadf8\uc778\uc774 \uc548\ub418\uc5b4\uc788\uc5b4\uc6a9");
        } else {
            Context context = itemListFragment.G();
            String message;
            // Three outcomes: a successful non-empty token is copied under the clip label
            // access_token and shown; a successful empty token gives the EMPTY notice; a failed
            // request gives the PID error notice.
            if (accessToken.isSuccessful) {
                String token = accessToken.token;
                if (token.length() > 0) {
                    ((ClipboardManager) itemListFragment.lazyDelegate.getValue()).setPrimaryClip(ClipData.newPlainText("access_token", token));
                    message = "Access Token \ud074\ub9bd\ubcf4\ub4dc\uc5d0 \uc800\uc7a5!! ".concat(token);
                } else {
                    message = "Access Token EMPTY!!";
                }
            } else {
                message = "PID ERROR!!";
            }
            NullChecks.showToast(context, message);
        }
    }

    @Override
    public final void onChanged(Object product) {
        // The value is cast to List without a check, and each element is cast to
        // InteractiveProductState in the loop. Any other PurchaseState throws ClassCastException.
        Iterable states = (List) product;
        int flags = ItemListFragment.NO_FLAGS;
        final ItemListFragment itemListFragment = this.vm;
        NullChecks.checkNotNullParameter(itemListFragment, "this$0");
        // A null list leaves the adapter untouched, so the previous rows stay on screen.
        if (states != null) {
            // Three passes: map each state to its product, keep products whose isListed() is true,
            // then keep those whose getInApp() is not null. Example: products A (listed, has
            // in-app), B (not listed) and C (listed, no in-app) yield a row for A only.
            ArrayList arrayList = new ArrayList(ListUtils.collectionSize(states));
            for (PurchaseState state : (Iterable<PurchaseState>) states) {
                arrayList.add(((InteractiveProductState) state).product);
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                if (((Product.Interactive) obj).isListed()) {
                    arrayList2.add(obj);
                }
            }
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : arrayList2) {
                if (((Product.Interactive) obj).getInApp() != null) {
                    arrayList3.add(obj);
                }
            }
            ArrayList items = new ArrayList(ListUtils.collectionSize(arrayList3));
            Iterator iterator3 = arrayList3.iterator();
            while (iterator3.hasNext()) {
                Product.Interactive interactiveVar = (Product.Interactive) iterator3.next();
                InApp inAppVar = interactiveVar.getInApp();
                String str;
                // The earlier filter kept only products with an in-app entry, so the ??? fallback
                // is reached when getId() returns null.
                if (inAppVar == null || (str = inAppVar.getId()) == null) {
                    str = "???";
                }
                String str2 = interactiveVar.getType();
                OwnedItem ownedItem = interactiveVar.getOwnedItem();
                String str3 = null;
                // Products without an owned item get a null purchase token, which ProductItem
                // accepts.
                if (ownedItem != null) {
                    str3 = ownedItem.getPurchaseToken();
                }
                items.add(new ProductItem(str, str2, str3, interactiveVar.isSubscribedOrOwned(), interactiveVar.isBoundToCurrentPid()));
            }
            // listAdapter must be set on the fragment before any list arrives. Otherwise this
            // branch is taken, and throw null raises NullPointerException.
            NoticeAdapter noticeAdapter = itemListFragment.listAdapter;
            if (noticeAdapter == null) {
                NullChecks.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
            int viewType = noticeAdapter.variant;
            List adapterItems = noticeAdapter.items;
            // Each variant clears the adapter's items, adds the new rows and calls
            // notifyDataSetChanged, so the whole list is redrawn on every update.
            switch (viewType) {
                case 1: {
                    adapterItems.clear();
                    adapterItems.addAll(items);
                    noticeAdapter.notifyDataSetChanged();
                    return;
                }
                default: {
                    adapterItems.clear();
                    adapterItems.addAll(items);
                    noticeAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
