/*
 * Decides whether a tapped interactive product can be bought and what to show, returning an
 * IdleState, WarningState, ImpossibleState or PurchasableState. map first applies the product's
 * own warning and blocking flags, then requires purchase info, then splits on whether the
 * surrounding product list holds a total subscription. Within each split it branches on
 * subscription versus single item, purchase state and sign-in, and turns an UnPurchasableStatus or
 * PurchasableStatus code into the state's text. The shown code touches the two resolver fields
 * only through getClass(); every decision is made inline in map.
 */
package app.membership.product;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.sysavan.pinkfongid.membership.data.Product;
import kr.co.sysavan.pinkfongid.membership.data.ProductKt;

import app.membership.IdleState;
import app.membership.ImpossibleState;
import app.membership.InteractiveProductState;
import app.membership.ProductStateMapper;
import app.membership.PurchasableState;
import app.membership.PurchaseState;
import app.membership.WarningState;
import checks.NullChecks;
import kotlin.NoWhenBranchMatchedException;
import state.UiState;

public final class InteractivePurchaseResolver implements ProductStateMapper {
    public final PagingResolver pagingResolver;
    public final SubscriptionResolver subscriptionResolver;


    /**
     * bundle must be an InteractiveProductState, because it is cast without a check. bundleList
     * must hold Product.Interactive items, because the other-PID scan below casts each one. Paths
     * that reach no specific verdict end at PurchasableState once purchase info exists.
     */
    @Override
    public final UiState map(PurchaseState bundle, ArrayList bundleList) {
        NullChecks.checkNotNullParameter(bundle, "bundle");

        InteractiveProductState state = (InteractiveProductState) bundle;
        Product.Interactive product = state.product;
        boolean hasWarning = product.hasWarning();
        // IdleState is the fallback whenever a status message is missing or the item is neither a
        // subscription nor a single item.
        UiState result = IdleState.INSTANCE;
        UiState productState;
        if (hasWarning) {
            String p = product.getStatusMessage();
            if (p != null) {
                productState = new WarningState(p);
            } else {
                productState = result;
            }
        } else if (!(product.isSoldOut() | product.isExpired() | product.isUnreleased() | product.isHidden() | product.isDisabled())) {
            // null means no early verdict, so the ownership rules below run.
            productState = null;
        } else {
            String p = product.getStatusMessage();
            if (p != null) {
                productState = new ImpossibleState(p);
            } else {
                productState = result;
            }
        }

        if (productState != null) {
            return productState;
        }

        // Without purchase info the product skips every ownership rule and map returns IdleState.
        if (product.getPurchaseInfo() != null) {
            // True when the list holds a total subscription; this picks between the two large
            // branches below.
            boolean hasTotalSubs = ProductKt.hasTotalSubs(bundleList);
            UiState purchasable = PurchasableState.INSTANCE;
            boolean isLoggedIn = state.isLoggedIn;
            // Starts at 1 and is cleared to 0 by the other-PID scan when no item matches.
            int anyMatch = 1;
            if (hasTotalSubs) {
                this.pagingResolver.getClass();
                if (product.isSubscription()) {
                    boolean isPurchased = product.isPurchased();
                    // A bought subscription is never purchasable here. Signed in, its code depends
                    // on whether a total subscription belongs to another PID; signed out, it
                    // depends on whether the current PID bought the product.
                    if (isPurchased) {
                        if (isLoggedIn) {
                            String status = (ProductKt.hasTotalSubsByOtherPid(bundleList)
                                    ? Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByOtherPid
                                    : Product.Interactive.UnPurchasableStatus.AlreadySubscribed).getCode();
                            return new ImpossibleState(status);
                        }
                        String status = (product.isPurchasedByCurrentPid()
                                ? Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByCurrentPidAndRequireLogin
                                : Product.Interactive.UnPurchasableStatus.SubscribedSubsRequireLogin).getCode();
                        return new ImpossibleState(status);
                    }
                    if (isPurchased) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // An unbought subscription while signed in: with a total subscription on the
                    // current PID, isAllowedWithTotalSubs gives a warning built from the status
                    // message, or IdleState when there is none. When it is not allowed, the path
                    // falls through to PurchasableState.
                    if (isLoggedIn) {
                        if (ProductKt.hasTotalSubsByCurrentPid(bundleList)) {
                            if (product.isAllowedWithTotalSubs()) {
                                String p = product.getStatusMessage();
                                if (p != null) {
                                    result = new WarningState(p);
                                }
                                return result;
                            }
                        } else if (ProductKt.hasTotalSubsByOtherPid(bundleList)) {
                            String status = Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByOtherPid.getCode();
                            return new ImpossibleState(status);
                        }
                    } else if (product.isPurchasedByCurrentPid()) {
                        String status = Product.Interactive.UnPurchasableStatus.SubscribedSubsRequireLogin.getCode();
                        return new WarningState(status);
                    }
                } else {
                    // Products that are neither subscriptions nor single items end as IdleState.
                    if (!product.isSingleItem()) {
                        return result;
                    }
                    // Every path for a bought single item returns ImpossibleState. Signed in with
                    // another PID's total subscription, the code is AlreadyPurchased if
                    // isAlreadyPurchased, else SubscribedTotalSubsByOtherPid. In every other case
                    // it is AlreadyPurchased if isPurchasedByCurrentPid, else
                    // SubscribedFromOtherStores.
                    boolean isPurchased = product.isPurchased();
                    if (isPurchased) {
                        if (isLoggedIn) {
                            if (ProductKt.hasTotalSubsByOtherPid(bundleList)) {
                                if (product.isAlreadyPurchased()) {
                                    String status = Product.Interactive.UnPurchasableStatus.AlreadyPurchased.getCode();
                                    return new ImpossibleState(status);
                                }
                                String status = Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByOtherPid.getCode();
                                return new ImpossibleState(status);
                            }
                            if (product.isPurchasedByCurrentPid()) {
                                String status = Product.Interactive.UnPurchasableStatus.AlreadyPurchased.getCode();
                                return new ImpossibleState(status);
                            }
                            String status = Product.Interactive.UnPurchasableStatus.SubscribedFromOtherStores.getCode();
                            return new ImpossibleState(status);
                        }
                        if (product.isPurchasedByCurrentPid()) {
                            String status = Product.Interactive.UnPurchasableStatus.AlreadyPurchased.getCode();
                            return new ImpossibleState(status);
                        }
                        String status = Product.Interactive.UnPurchasableStatus.SubscribedFromOtherStores.getCode();
                        return new ImpossibleState(status);
                    }
                    if (isPurchased) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // An unbought single item while signed in stays purchasable but gets a warning
                    // when a total subscription exists, checking another PID's before the current
                    // PID's. With neither, it becomes PurchasableState.
                    if (isLoggedIn) {
                        if (product.isPurchased()) {
                            if (ProductKt.hasTotalSubsByOtherPid(bundleList)) {
                                String status = Product.Interactive.PurchasableStatus.SubscribedTotalSubsByOtherPidButCanPurchase.getCode();
                                return new WarningState(status);
                            }
                            String status = Product.Interactive.PurchasableStatus.SubscribedTotalSubsButCanPurchase.getCode();
                            return new WarningState(status);
                        }
                        if (ProductKt.hasTotalSubsByOtherPid(bundleList)) {
                            String status = Product.Interactive.PurchasableStatus.SubscribedTotalSubsByOtherPidButCanPurchase.getCode();
                            return new WarningState(status);
                        }
                        if (ProductKt.hasTotalSubsByCurrentPid(bundleList)) {
                            String status = Product.Interactive.PurchasableStatus.SubscribedTotalSubsButCanPurchase.getCode();
                            return new WarningState(status);
                        }
                    } else {
                        if (product.isPurchased()) {
                            if (ProductKt.hasTotalSubsByOtherPid(bundleList)) {
                                if (product.isPurchasedByCurrentPid()) {
                                    String status = Product.Interactive.UnPurchasableStatus.AlreadyPurchased.getCode();
                                    return new ImpossibleState(status);
                                }
                                String status = Product.Interactive.UnPurchasableStatus.AlreadySubscribed.getCode();
                                return new ImpossibleState(status);
                            }
                            String status = Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByCurrentPidAndRequireLogin.getCode();
                            return new ImpossibleState(status);
                        }
                        // Signed out, this repeats, on the same list, the hasTotalSubs check that
                        // chose the outer branch; when it holds, the item needs sign-in and is
                        // blocked.
                        if (ProductKt.hasTotalSubs(bundleList)) {
                            String status = Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByCurrentPidAndRequireLogin.getCode();
                            return new ImpossibleState(status);
                        }
                    }
                }
            } else {
                // No total subscription in the list: a subscription is blocked only when signed in
                // and not linked to the current PID, and is otherwise purchasable.
                this.subscriptionResolver.getClass();
                if (product.isSubscription()) {
                    if (isLoggedIn && !product.isLinkedToCurrentPid()) {
                        String status = Product.Interactive.UnPurchasableStatus.SubscribedSubsRequireLogin.getCode();
                        return new ImpossibleState(status);
                    }
                } else {
                    if (!product.isSingleItem()) {
                        return result;
                    }
                    if (isLoggedIn) {
                        // The scan below sets hasOtherPidPurchase to 1 when any list item was
                        // bought by another PID, and leaves it at 0 for an empty list.
                        boolean empty = bundleList.isEmpty();
                        int hasOtherPidPurchase = 0;
                        if (!empty) {
                            // 목록에 다른 PID로 구매된 상품이 있는지 확인
                            found:
                            {
                                // The labelled blocks act as an any-match loop: a hit leaves
                                // through break found and keeps anyMatch at 1, while running out
                                // of items breaks notFound and reaches anyMatch = 0. For example,
                                // with [A not other-PID, B other-PID] the loop skips A, stops on
                                // B, and the result is 1.
                                notFound:
                                {
                                    if (!bundleList.isEmpty()) {
                                        Iterator iterator = bundleList.iterator();
                                        do {
                                            if (!iterator.hasNext()) {
                                                break notFound;
                                            }
                                        } while (!((Product.Interactive) iterator.next()).isPurchasedByOtherPid());
                                        break found;
                                    }
                                }
                                anyMatch = 0;
                            }
                            hasOtherPidPurchase = anyMatch;
                        }
                        // When another PID bought something in the list: this product bought by
                        // another PID needs sign-in, an already owned product is blocked, and
                        // anything else gets the can-still-purchase warning.
                        if (hasOtherPidPurchase != 0) {
                            if (product.isPurchasedByOtherPid()) {
                                String status = Product.Interactive.UnPurchasableStatus.PurchasedNcItemByOtherPidAndRequireLogin.getCode();
                                return new ImpossibleState(status);
                            }
                            if (product.isAlreadyPurchased()) {
                                String status = Product.Interactive.UnPurchasableStatus.AlreadyPurchased.getCode();
                                return new ImpossibleState(status);
                            }
                            String status = Product.Interactive.PurchasableStatus.PurchasedNcItemByOtherPidButCanPurchase.getCode();
                            return new WarningState(status);
                        }
                        // With no other-PID purchase in the list, the checks run in this order and
                        // the first match wins; items that pass all of them become
                        // PurchasableState.
                        if (product.isAlreadyPurchased()) {
                            String status = Product.Interactive.UnPurchasableStatus.AlreadyPurchased.getCode();
                            return new ImpossibleState(status);
                        }
                        if (product.isPurchasedByOtherPid()) {
                            String status = Product.Interactive.UnPurchasableStatus.PurchasedNcItemByOtherPidAndRequireLogin.getCode();
                            return new ImpossibleState(status);
                        }
                        if (ProductKt.hasTotalSubsByCurrentPid(bundleList)) {
                            String status = Product.Interactive.PurchasableStatus.SubscribedTotalSubsButCanPurchase.getCode();
                            return new WarningState(status);
                        }
                        if (product.isPurchasedByCurrentPid()) {
                            String status = Product.Interactive.UnPurchasableStatus.SubscribedTotalSubsByCurrentPidAndRequireLogin.getCode();
                            return new ImpossibleState(status);
                        }
                    } else if (product.isPurchased()) {
                        String status = Product.Interactive.UnPurchasableStatus.AlreadyPurchased.getCode();
                        return new ImpossibleState(status);
                    }
                }
            }
            // Reached by every path that did not return early once purchase info exists.
            result = purchasable;
        }
        return result;
    }

    /**
     * Both resolvers are created here and cannot be replaced, as the fields are final.
     */
    public InteractivePurchaseResolver() {
        this.pagingResolver = new PagingResolver();
        this.subscriptionResolver = new SubscriptionResolver();
    }

}
