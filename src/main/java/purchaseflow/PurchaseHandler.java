/*
 * Reacts to two activity results and can resume a purchase after one of them. Request code 257
 * reloads the view model on success. Request code 8224 relaunches the purchase saved through
 * setPendingPayload, or reloads when nothing is saved. For both codes, a cancellation ends
 * silently, and any other failure shows its error message as a toast when it has one. For a
 * purchase to resume, setPendingPayload must be called before the 8224 request returns.
 */
package purchaseflow;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.auth.AuthFailureResult;

import checks.NullChecks;

import async.CoroutineBuilders;


import app.util.CommonHelper;

import login.LoginCallback;

import app.membership.MembershipViewModel;

import app.membership.product.MembershipPurchaseViewModel;
import membershipui.PendingPurchaseFlow;

public final class PurchaseHandler implements PurchaseResultHandler {
  /**
   * Written by setPendingPayload and cleared only after a successful 8224 result has launched the
   * resume flow.
   */
  public String pendingPayload;
  public final MembershipViewModel viewModel;

  /**
   * Only a MembershipPurchaseViewModel is accepted, which makes the later cast of the field safe.
   */
  public PurchaseHandler(MembershipPurchaseViewModel membershipViewModel) {
    NullChecks.checkNotNullParameter(membershipViewModel, "viewModel");
    this.viewModel = membershipViewModel;
  }

  @Override
  public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    NullChecks.checkNotNullParameter(activity, "activity");
    MembershipViewModel membershipViewModel = this.viewModel;
    if (requestCode == 257) {
      AuthFailureResult result = CommonHelper.buildAuthResult(data, resultCode);
      boolean success = result.isSuccessful;
      if (success) {
        membershipViewModel.refresh();
        return;
      } else {
        if (success || result.isCancelled) {
          return;
        }
        String errorMessage = result.getErrorMessage();
        if (errorMessage != null) {
          NullChecks.showToast(activity, errorMessage);
          return;
        }
        return;
      }
    }
    // Any request code other than 257 and 8224 is ignored.
    if (requestCode != 8224) {
      return;
    }
    AuthFailureResult result2 = CommonHelper.buildAuthResult(data, resultCode);
    boolean success2 = result2.isSuccessful;
    if (!success2) {
      if (success2 || result2.isCancelled) {
        return;
      }
      String errorMessage2 = result2.getErrorMessage();
      if (errorMessage2 != null) {
        NullChecks.showToast(activity, errorMessage2);
        return;
      }
      return;
    }
    // Resume the purchase stored before the request, otherwise just reload.
    String payload = this.pendingPayload;
    if (payload != null) {
      // The cast holds because the constructor accepts only a MembershipPurchaseViewModel.
      MembershipPurchaseViewModel purchaseViewModel = (MembershipPurchaseViewModel) membershipViewModel;
      CoroutineBuilders.launch(ViewModelKt.getViewModelScope(purchaseViewModel), null, new PendingPurchaseFlow(purchaseViewModel, payload, null), 3);
      // Cleared after launching, so a later successful result reloads instead of replaying the
      // same purchase.
      this.pendingPayload = null;
    } else {
      membershipViewModel.refresh();
    }
  }

  @Override
  public final void setPendingPayload(String str) {
    this.pendingPayload = str;
  }

  @Override
  public final void observeLogin(FragmentActivity activity) {
    NullChecks.checkNotNullParameter(activity, "activity");
    // Each value emitted by loginEvent reaches a LoginCallback that holds this handler and the
    // activity. The observer's id 0 picks its plain pass-through branch.
    this.viewModel.loginEvent.observe(activity, new CallbackObserver(new LoginCallback(5, this, activity), 0));
  }

  @Override
  public final String getPendingPayload() {
    return this.pendingPayload;
  }
}
