/*
 * Reacts to emitted values for a PurchaseUiController, using its activity as the context for every
 * dialog and toast. The id picks how the value is read. Id 0 ignores it and shows the retry-over
 * state dialog. Id 1 reads a Product, initializes it, and shows the first dialog whose condition
 * holds. Any other id reads a State and turns an error into a dialog, a toast, or nothing.
 */
package purchaseflow;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import checks.NullChecks;

import com.google.android.gms.internal.play_billing.l0_2;

import dialog.AlertDialogBuilder;

import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.State;
import kr.co.sysavan.pinkfongid.membership.ui.interactive.ProductActivity;
import kr.co.sysavan.sscore.SdkState;
import kr.co.sysavan.ssgamelib.R;

import membership.dialog.ButtonClickListener;
import membership.dialog.DialogParams;
import membership.dialog.MembershipDialogs;
import membershipdialog.StateDialogCoroutine;

public final class PurchaseStateObserver implements Observer {
  /**
   * Only 0 and 1 have their own cases. Every other id uses default, which casts the value to
   * State, so an observer with such an id must watch State values.
   */
  public final int classId;
  public final PurchaseUiController owner;

  public PurchaseStateObserver(PurchaseUiController controller, int i) {
    this.classId = i;
    this.owner = controller;
  }

  @Override
  public final void onChanged(Object obj) {
    FragmentActivity requireActivity;
    int i = this.classId;
    PurchaseUiController controller = this.owner;
    switch (i) {
      // The emitted value is not used, and no callback is given to the dialog coroutine.
      case 0:
        NullChecks.checkNotNullParameter(controller, "this$0");
        State retryState = State.RetryOver;
        FragmentActivity retryActivity = controller.activity;
        l0_2.d(new StateDialogCoroutine(retryActivity, retryState, null));
        break;
      case 1:
        Product product = (Product) obj;
        NullChecks.checkNotNullParameter(controller, "this$0");
        NullChecks.checkNotNullExpressionValue(product, "it");
        // Id 6 picks this callback's behaviour on the owner. It goes into the dialog parameters
        // that every dialog below receives.
        OwnerCallback ownerCallback = new OwnerCallback(controller, 6);
        requireActivity = controller.activity;
        DialogParams dialogParams2 = new DialogParams(requireActivity, product, ownerCallback);
        Product product2 = dialogParams2.product;
        // A Ptv product and an Interactive product follow different check orders. A product of
        // neither type skips both chains and shows nothing.
        boolean z = product2 instanceof Product.Ptv;
        Context context = dialogParams2.context;
        if (z) {
          Product.Ptv ptv = z ? (Product.Ptv) product2 : null;
          if (ptv != null) {
            // The flags read below depend on this initialization, so it must come first.
            ptv.initialize(context);
            // The first true check wins. For example, a Ptv that is scheduled for sale and also
            // purchase-blocked shows only the scheduled dialog. Both purchase-blocked and
            // subscribed-Ptv lead to the same subscribed dialog. A Ptv for which no check holds
            // shows nothing.
            if (ptv.isScheduledForSale()) {
              MembershipDialogs.showScheduledForSale(dialogParams2);
              break;
            } else if (ptv.isReadyForDownUpGrade()) {
              MembershipDialogs.showReadyForDownUpGrade(dialogParams2);
              break;
            } else if (ptv.isReadyForDownUpGradeOtherStore()) {
              AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
              alertDialogBuilder.setMessage(R.string.ready_for_down_up_grade_other_store);
              AlertDialogBuilder alertDialogBuilderSetNegativeButton = alertDialogBuilder.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams2, 5));
              // Not cancelable, so the dialog closes only through its confirm button.
              alertDialogBuilderSetNegativeButton.params.cancelable = false;
              alertDialogBuilderSetNegativeButton.show();
              break;
            } else if (ptv.isPurchaseBlocked()) {
              MembershipDialogs.showSubscribed(dialogParams2);
              break;
            } else if (ptv.isNotSupportedCountry()) {
              MembershipDialogs.showNotSupportedCountry(dialogParams2);
              break;
            } else if (ptv.isSubscribedByOtherPidRequireLogin()) {
              MembershipDialogs.showSubscribedByOtherPidRequireLogin(dialogParams2);
              break;
            } else if (ptv.isSubscribedByOtherPid()) {
              MembershipDialogs.showSubscribedByOtherPid(dialogParams2);
              break;
            } else if (ptv.isSubscribedPtvByOtherPidRequireLogin()) {
              AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(context);
              alertDialogBuilder2.setMessage(R.string.subscrbied_ptv_subs_by_other_pid_and_require_login);
              AlertDialogBuilder alertDialogBuilderSetNegativeButton2 = alertDialogBuilder2.setNegativeButton(R.string.membership_cancel, new ButtonClickListener(dialogParams2, 10));
              // Two buttons with separate listener ids: cancel uses 10 and login uses 11.
              alertDialogBuilderSetNegativeButton2.setPositiveButton(R.string.membership_do_login, new ButtonClickListener(dialogParams2, 11));
              alertDialogBuilderSetNegativeButton2.params.cancelable = false;
              alertDialogBuilderSetNegativeButton2.show();
              break;
            } else if (ptv.isPurchasedByOtherPidRequireLogin()) {
              MembershipDialogs.showPurchasedOtherPidRequireLogin(dialogParams2);
              break;
            } else if (ptv.isSubscribedPtv()) {
              MembershipDialogs.showSubscribed(dialogParams2);
              break;
            }
          }
        } else {
          Product.Interactive interactive = product2 instanceof Product.Interactive ? (Product.Interactive) product2 : null;
          if (interactive != null) {
            // Initialized with the context and the product's own identifiers, store id and extra
            // before any flag is read.
            interactive.initialize(context, product2.getPid(), product2.getProductId(), interactive.getStoreId(), product2.getExtra());
            // Any one of three flags means subscribed. These are checked before
            // scheduled-for-sale, which is the reverse of the Ptv order.
            if (interactive.isSubscribed() || interactive.isSubscriptionGranted() || interactive.isEntitled()) {
              MembershipDialogs.showSubscribed(dialogParams2);
              break;
            } else if (interactive.isScheduledForSale()) {
              MembershipDialogs.showScheduledForSale(dialogParams2);
              break;
            } else if (interactive.isReadyForDownUpGrade()) {
              MembershipDialogs.showReadyForDownUpGrade(dialogParams2);
              break;
            } else if (interactive.isNotSupportedCountry()) {
              MembershipDialogs.showNotSupportedCountry(dialogParams2);
              break;
            } else if (interactive.isSubscribedByOtherPid()) {
              MembershipDialogs.showSubscribedByOtherPid(dialogParams2);
              break;
            } else if (interactive.isSubscribedByCurrentPidRequireLogin()) {
              AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(context);
              alertDialogBuilder3.setMessage(R.string.subscribed_subs_by_current_pid_and_require_login);
              AlertDialogBuilder alertDialogBuilderSetNegativeButton3 = alertDialogBuilder3.setNegativeButton(R.string.membership_cancel, new ButtonClickListener(dialogParams2, 12));
              alertDialogBuilderSetNegativeButton3.setPositiveButton(R.string.membership_do_login, new ButtonClickListener(dialogParams2, 13));
              alertDialogBuilderSetNegativeButton3.params.cancelable = false;
              alertDialogBuilderSetNegativeButton3.show();
              break;
            } else if (interactive.isSubscribedByOtherPidRequireLogin()) {
              MembershipDialogs.showSubscribedByOtherPidRequireLogin(dialogParams2);
              break;
            } else if (interactive.isPurchasedByOtherPidRequireLogin()) {
              MembershipDialogs.showPurchasedOtherPidRequireLogin(dialogParams2);
              break;
            } else {
              // When the product is not already purchased but loading is required, the context is
              // cast to ProductActivity and its loading state is switched on with no dialog. That
              // path requires the activity to be a ProductActivity.
              if (interactive.isAlreadyPurchased()) {
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(context);
                alertDialogBuilder4.setMessage(R.string.already_purchased);
                AlertDialogBuilder alertDialogBuilderSetNegativeButton4 = alertDialogBuilder4.setNegativeButton(R.string.membership_confirm, new ButtonClickListener(dialogParams2, 4));
                alertDialogBuilderSetNegativeButton4.params.cancelable = false;
                alertDialogBuilderSetNegativeButton4.show();
                break;
              } else if (interactive.isLoadingRequired()) {
                ((ProductActivity) context).setLoading(true);
              } else if (interactive.isUnsubscribedByOtherPidRequireLogin()) {
                AlertDialogBuilder alertDialogBuilder5 = new AlertDialogBuilder(context);
                alertDialogBuilder5.setMessage(R.string.unsubscribed_subs_by_other_pid_and_require_login);
                // Cancel uses listener id 2 and login uses id 3, and the dialog is not cancelable,
                // like the other login prompts.
                AlertDialogBuilder alertDialogBuilderSetNegativeButton5 = alertDialogBuilder5.setNegativeButton(R.string.membership_cancel, new ButtonClickListener(dialogParams2, 2));
                alertDialogBuilderSetNegativeButton5.setPositiveButton(R.string.membership_do_login, new ButtonClickListener(dialogParams2, 3));
                alertDialogBuilderSetNegativeButton5.params.cancelable = false;
                alertDialogBuilderSetNegativeButton5.show();
                break;
              } else {
                Context context2 = dialogParams2.context;
                // When no check matches, the product's debug info is shown as a toast while
                // SdkState is enabled. Otherwise the localized item-unavailable message is shown.
                if (SdkState.enabled) {
                  StringBuilder sb = new StringBuilder();
                  sb.append("구매불가 Dialog error state : ");
                  sb.append(interactive.getDebugInfo());
                  NullChecks.showToast(context2, sb.toString());
                  break;
                } else {
                  NullChecks.showToast(context2, NullChecks.getString(context2, R.string.membership_item_unavailable));
                  break;
                }
              }
            }
          }
        }
        break;
      default:
        State state2 = (State) obj;
        NullChecks.checkNotNullParameter(controller, "this$0");
        // Makes a null State fail here with a NullPointerException before any comparison.
        state2.getClass();
        // Four HTTP and server states are grouped here. Together with UnknownError, these five
        // show a state dialog with owner callback id 0, and none of them shows a toast.
        boolean z2 = state2 == State.HttpBadRequest || state2 == State.HttpRequestUnauthorized || state2 == State.HttpRequestTimeout || state2 == State.ServerError;
        FragmentActivity activity = controller.activity;
        if (z2 || state2 == State.UnknownError) {
          OwnerCallback ownerCallback2 = new OwnerCallback(controller, 0);
          l0_2.d(new StateDialogCoroutine(activity, state2, ownerCallback2));
        } else {
          String message;
          // The remaining states map to toast text. InvalidItem shows item-unavailable, and the
          // two billing-failure states each have their own string.
          if (state2 == State.InvalidItem) {
            message = NullChecks.getString(activity, R.string.membership_item_unavailable);
          } else if (state2 == State.GoogleBillingUnavailable) {
            message = NullChecks.getString(activity, R.string.membership_googleplay_disconnected);
          } else if (state2 == State.AmazonBillingFailed) {
            message = NullChecks.getString(activity, R.string.amazon_billing_failed);
          } else {
            // A user-cancelled purchase returns early, so it gets no feedback at all.
            if (state2 == State.PurchaseUserCanceled) {
              return;
            }
            // Any other state shows as a debug toast while SdkState is enabled, for example the
            // text "Handle purchase Error " followed by the state. Otherwise the generic
            // unknown-error string is shown.
            if (SdkState.enabled) {
              message = "Handle purchase Error " + state2;
            } else {
              message = NullChecks.getString(activity, R.string.membership_unknown_error);
            }
          }
          NullChecks.showToast(activity, message);
        }
        break;
    }
  }
}
