/*
 * Zero-argument action bound to a ProductFragment, where type picks what a menu tap does; invoke
 * runs runMenuAction. Types 0, 1, 5, 7 and any other value pass the result of the fragment's j for
 * a string resource to CommonHelper.showDialogMessage, together with the fragment's context. Type
 * 2 shows a benefit popup, type 3 opens MembershipDetailsFragment with the view model's image
 * URLs, and type 6 calls the view model's performAction. Type 4 counts taps in the fragment's
 * SyncState and can unlock a hidden menu.
 */
package app.membership.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.List;

import dialog.DialogAction;
import kr.co.sysavan.pinkfongid.membership.ui.CustomTabWebActivity;
import kr.co.sysavan.pinkfongid.membership.ui.interactive.ProductActivity;
import kr.co.sysavan.ssgamelib.R;
import app.membership.ProductActivityCallback;
import app.membership.SyncState;
import kotlin.Unit;
import app.util.CommonHelper;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProductMenuAction extends Lambda<Object> implements Function0<Object>, callbacks.Callback<Object> {
    public final int type;
    public final ProductFragment owner;

    public ProductMenuAction(ProductFragment productFragment, int i) {
        super(0);
        this.type = i;
        this.owner = productFragment;
    }

    public final void runMenuAction() {
        ProductActivityCallback productActivityCallback = null;
        switch (this.type) {
            case 0:
                int i = CustomTabWebActivity.DEFAULT_FLAGS;
                ProductFragment productFragment = this.owner;
                String url = productFragment.j(R.string.privacy_tos_url);
                Context context = productFragment.g();
                // When g does not return an Activity, null is passed as the activity argument.
                CommonHelper.showDialogMessage(context instanceof Activity ? (Activity) context : null, url);
                return;
            case 1:
                ProductFragment productFragment2 = this.owner;
                int i2 = CustomTabWebActivity.DEFAULT_FLAGS;
                String url2 = productFragment2.j(R.string.pinkfongtv_notice_url);
                Context context2 = productFragment2.g();
                CommonHelper.showDialogMessage(context2 instanceof Activity ? (Activity) context2 : null, url2);
                return;
            case 2:
                ProductActivity productActivity = (ProductActivity) this.owner.F();
                int i3 = PopupDialogFragment.DEFAULT_FLAGS;
                // The popup and the details dialog are both shown under the tag popup_fragment.
                new PopupDialogFragment(R.drawable.popup_benefit_for_membership, DialogAction.DEFAULT).P(productActivity.getSupportFragmentManager(), "popup_fragment");
                return;
            case 3:
                ProductFragment productFragment3 = this.owner;
                int i4 = ProductFragment.DEFAULT_FLAGS;
                List list = (List) productFragment3.getViewModel().imageUrls.getValue();
                // Until imageUrls holds a value the tap does nothing.
                if (list != null) {
                    ProductActivity productActivity2 = (ProductActivity) this.owner.F();
                    MembershipDetailsFragment membershipDetailsFragment = new MembershipDetailsFragment();
                    Bundle bundle = new Bundle();
                    // Gson turns the whole URL list into one JSON string under the key imageUrls,
                    // and the bundle is handed to the fragment through J before it is shown.
                    bundle.putString("imageUrls", new Gson().toJson(list));
                    membershipDetailsFragment.J(bundle);
                    membershipDetailsFragment.P(productActivity2.getSupportFragmentManager(), "popup_fragment");
                    return;
                }
                return;
            case 4:
                // SyncState keeps count, startTime and endTime between taps, so the tap sequence
                // continues across separate invocations of this action.
                SyncState syncState = this.owner.listSpacing;
                syncState.endTime = System.currentTimeMillis();
                try {
                    // Logging failures go to ResultKt.createFailure so a logger error cannot stop the counting.
                    CommonHelper.getLogger("Membership").log("[Hidden] Click time " + syncState.endTime, null);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                // The eleventh tap within five seconds of the first one unlocks the hidden menu.
                boolean access = false;
                int count = syncState.count;
                // The first tap opens the window: count becomes 1 and startTime takes this tap's
                // time.
                if (count == 0) {
                    syncState.count = count + 1;
                    syncState.startTime = syncState.endTime;
                    try {
                        CommonHelper.getLogger("Membership").log("[Hidden] Attempt time " + syncState.startTime, null);
                    } catch (Throwable th2) {
                        ResultKt.createFailure(th2);
                    }
                } else if (syncState.endTime - syncState.startTime > 5000) {
                    try {
                        CommonHelper.getLogger("Membership").log("[Hidden] " + (syncState.endTime - syncState.startTime) + " is greater than 5000", null);
                    } catch (Throwable th3) {
                        ResultKt.createFailure(th3);
                    }
                    syncState.startTime = -1;
                    syncState.count = 0;
                } else {
                    syncState.count = count + 1;
                    // count holds the value from before this tap. Taps 2 to 10 see counts 1 to 9
                    // and leave access false. Tap 11 sees 10, raises count to 11, grants access
                    // and resets count to 0.
                    if (count >= 10) {
                        try {
                            CommonHelper.getLogger("Membership").log("[Hidden] try count " + syncState.count + ". access true", null);
                        } catch (Throwable th4) {
                            ResultKt.createFailure(th4);
                        }
                        syncState.count = 0;
                        access = true;
                    } else {
                        try {
                            // The logged number is count minus one, which is the value from before
                            // this tap.
                            CommonHelper.getLogger("Membership").log("[Hidden] try count " + (syncState.count - 1) + ". access false", null);
                        } catch (Throwable th5) {
                            ResultKt.createFailure(th5);
                        }
                    }
                }
                if (access) {
                    FragmentActivity activity = this.owner.F();
                    // The unlock reaches onHiddenAccess only when the host activity implements
                    // ProductActivityCallback; otherwise it is dropped, although count was already
                    // reset.
                    if (activity instanceof ProductActivityCallback) {
                        productActivityCallback = (ProductActivityCallback) activity;
                    }
                    if (productActivityCallback != null) {
                        productActivityCallback.onHiddenAccess();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                ProductFragment productFragment4 = this.owner;
                int i7 = CustomTabWebActivity.DEFAULT_FLAGS;
                String url3 = productFragment4.j(R.string.pinkfong_contect);
                Context context3 = productFragment4.g();
                CommonHelper.showDialogMessage(context3 instanceof Activity ? (Activity) context3 : null, url3);
                return;
            case 6:
                ProductFragment productFragment5 = this.owner;
                int i8 = ProductFragment.DEFAULT_FLAGS;
                productFragment5.getViewModel().performAction();
                return;
            case 7:
                ProductFragment productFragment6 = this.owner;
                int i9 = CustomTabWebActivity.DEFAULT_FLAGS;
                String url4 = productFragment6.j(R.string.pinkfong_total_service_tos_url);
                Context context4 = productFragment6.g();
                CommonHelper.showDialogMessage(context4 instanceof Activity ? (Activity) context4 : null, url4);
                return;
            default:
                ProductFragment productFragment7 = this.owner;
                int i10 = CustomTabWebActivity.DEFAULT_FLAGS;
                String url5 = productFragment7.j(R.string.interactive_app_tos_url);
                Context context5 = productFragment7.g();
                CommonHelper.showDialogMessage(context5 instanceof Activity ? (Activity) context5 : null, url5);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit noResult = Unit.INSTANCE;
        // The action runs synchronously, and Unit is returned because it produces no value.
        runMenuAction();
        return noResult;
    }
}
