/*
 * Decides the UI state of one product from the whole product list. map first honours status flags
 * carried by the product itself. If the product has details, it then applies one of three rule
 * sets: total-subscription rules when any listed product is a total subscription, subscription
 * rules when any product is an active subscription, and default rules otherwise. Each rule returns
 * IdleState, WarningState or ImpossibleState with a fixed reason, or falls through to
 * PurchasableState.
 */
package oblerio;

import app.membership.ImpossibleState;
import app.membership.InteractiveProductState;
import app.membership.IdleState;
import app.membership.PurchasableState;
import app.membership.ProductStateMapper;
import app.membership.PurchaseState;
import app.membership.WarningState;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.ProductKt;

import checks.NullChecks;
import kotlin.NoWhenBranchMatchedException;

import state.UiState;

public final class PurchaseStatusResolver implements ProductStateMapper {
  public final TotalSubsPolicy ptvPolicy = new TotalSubsPolicy();
  public final PtvSubsPolicy subsPolicy = new PtvSubsPolicy();
  public final DefaultPolicy defaultPolicy = new DefaultPolicy();

  @Override
  public final UiState map(final PurchaseState bundle, final ArrayList products) {
    NullChecks.checkNotNullParameter(bundle, "bundle");
    InteractiveProductState state = (InteractiveProductState) bundle;
    Product.Interactive product = state.product;
    Product.Ptv ptv = (Product.Ptv) (Object) product;
    // The single | evaluates both checks. Example: a product flagged this way with status message
    // "X" yields WarningState("X"); with no message it yields IdleState.
    boolean purchasableWithMessage = ptv.isPurchasableWithMessage() | ptv.isAvailableWithMessage();
    UiState result = IdleState.INSTANCE;
    UiState status;
    // Statuses fixed by the product itself come first.
    if (purchasableWithMessage) {
      String text = ptv.getStatusMessage();
      if (text != null) {
        status = new WarningState(text);
      } else {
        status = result;
      }
    } else if (!(ptv.isUnpurchasable() | ptv.isUnavailable() | ptv.isDisabled() | ptv.isBlocked() | ptv.isLocked())) {
      status = null;
    } else {
      String another = ptv.getStatusMessage();
      if (another != null) {
        status = new ImpossibleState(another);
      } else {
        status = result;
      }
    }
    if (status != null) {
      return status;
    }

    // A product without details skips every rule and stays IdleState.
    if (ptv.getDetails() != null) {
      boolean hasTotalSubs = ProductKt.hasTotalSubs(products);
      UiState loading = PurchasableState.INSTANCE;
      boolean loggedIn = state.isLoggedIn;
      // The total-subscription check takes precedence over the active-subscription scan.
      if (hasTotalSubs) {
        ptvPolicy.getClass();
        if (ptv.isPtvSubs()) {
          // Logged in with a current-pid total subscription: an owned subscription is already
          // subscribed, one held by another pid is blocked, and otherwise a warning says purchase
          // is still allowed. Without a current-pid total subscription, the result is
          // ImpossibleState if another pid holds one, else IdleState.
          if (loggedIn) {
            if (ProductKt.hasTotalSubsByCurrentPid(products)) {
              if (ptv.isPtvSubsOwned()) {
                return new ImpossibleState(Product.Ptv.UnPurchasableStatus.AlreadySubsSubscribed.getReason());
              }
              if (ptv.isPtvSubsOwnedByOtherPid()) {
                return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedPtvSubsByOtherPidAndRequireLogin.getReason());
              }
              return new WarningState(Product.Ptv.PurchasableStatus.SubscribedTotalSubsByCurrentPidButCanPurchase.getMessage());
            }
            if (ProductKt.hasTotalSubsByOtherPid(products)) {
              result = new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedTotalSubsByOtherPid.getReason());
            }
            return result;
          }
          if (loggedIn) {
            throw new NoWhenBranchMatchedException();
          }
          return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedTotalSubsByOtherPidAndRequireLogin.getReason());
        }
        if (!ptv.isTotalSubs()) {
          return result;
        }
        if (!loggedIn) {
          if (loggedIn) {
            throw new NoWhenBranchMatchedException();
          }
          return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedTotalSubsByOtherPidAndRequireLogin.getReason());
        }
        // A logged-in viewer with a subscribed total-subscription product gets "already
        // subscribed" when this account owns it, else "held by another pid". An unsubscribed
        // product is purchasable only if the current pid holds a total subscription.
        if (ptv.isSubscribed()) {
          if (ptv.isTotalSubsOwned()) {
            return new ImpossibleState(Product.Ptv.UnPurchasableStatus.AlreadySubsSubscribed.getReason());
          }
          return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedTotalSubsByOtherPid.getReason());
        }
        if (!ProductKt.hasTotalSubsByCurrentPid(products)) {
          return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedTotalSubsByOtherPid.getReason());
        }
      } else {
        boolean hasActiveSubscription = false;
        // The isEmpty guard means an empty list never counts as having an active subscription,
        // which sends it to the default rules.
        if (!products.isEmpty()) {
          Iterator iterator = products.iterator();
          while (iterator.hasNext()) {
            if (((Product.Ptv) iterator.next()).isActiveSubscription()) {
              hasActiveSubscription = true;
              break;
            }
          }
        }
        if (hasActiveSubscription) {
          subsPolicy.getClass();
          if (ptv.isPtvSubs()) {
            // Logged in: another pid's subscription blocks, no current-pid subscription gives
            // IdleState, a subscribed product is already subscribed, and anything else becomes
            // PurchasableState.
            if (loggedIn) {
              if (ProductKt.hasPtvSubsByOtherPid(products)) {
                return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedPtvSubsByOtherPid.getReason());
              }
              if (!ProductKt.hasPtvSubsByCurrentPid(products)) {
                return result;
              }
              if (ptv.isSubscribed()) {
                return new ImpossibleState(Product.Ptv.UnPurchasableStatus.AlreadySubsSubscribed.getReason());
              }
            } else {
              if (loggedIn) {
                throw new NoWhenBranchMatchedException();
              }
              // Logged out: a subscribed product is blocked with a reason chosen by ownership, and
              // another pid's subscription demands login.
              if (ptv.isSubscribed()) {
                String reason = (ptv.isPtvSubsOwned()
                    ? Product.Ptv.UnPurchasableStatus.AlreadySubsSubscribed
                    : Product.Ptv.UnPurchasableStatus.SubscribedPtvSubsByOtherPidAndRequireLogin).getReason();
                return new ImpossibleState(reason);
              }
              if (ProductKt.hasPtvSubsByOtherPid(products)) {
                return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedPtvSubsByOtherPidAndRequireLogin.getReason());
              }
            }
          } else {
            if (!ptv.isTotalSubs()) {
              return result;
            }
            // A logged-out buyer of a total subscription must log in: ImpossibleState if already
            // subscribed, WarningState otherwise.
            if (!loggedIn) {
              if (loggedIn) {
                throw new NoWhenBranchMatchedException();
              }
              if (ptv.isSubscribed()) {
                return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedTotalSubsByOtherPidAndRequireLogin.getReason());
              }
              return new WarningState(Product.Ptv.PurchasableStatus.RequireLoginWhenPurchaseTotalSubs.getMessage());
            }
            if (ptv.isSubscribed()) {
              String reason = (ptv.isTotalSubsOwned()
                  ? Product.Ptv.UnPurchasableStatus.AlreadySubsSubscribed
                  : Product.Ptv.UnPurchasableStatus.SubscribedTotalSubsByOtherPid).getReason();
              return new ImpossibleState(reason);
            }
            if (ProductKt.hasPtvSubsByOtherPid(products)) {
              return new ImpossibleState(Product.Ptv.UnPurchasableStatus.SubscribedPtvSubsByOtherPid.getReason());
            }
            if (!ProductKt.hasPtvSubsByCurrentPid(products)) {
              return result;
            }
          }
        } else {
          // Default rules: subscription products are purchasable, total-subscription products need
          // login first, and anything else is idle.
          defaultPolicy.getClass();
          if (!ptv.isPtvSubs()) {
            if (!ptv.isTotalSubs()) {
              return result;
            }
            if (!loggedIn) {
              return new WarningState(Product.Ptv.PurchasableStatus.RequireLoginWhenPurchaseTotalSubs.getMessage());
            }
          }
        }
      }
      // Every branch that did not return ends here with PurchasableState.
      result = loading;
    }
    return result;
  }
}
