/*
 * Abstract base view model for the membership screens. It holds the API use case and creates every
 * LiveData and SingleEvent the screens observe, while subclasses implement refreshing, purchasing
 * and tab selection. Most state comes in pairs in which the second field is the very same object
 * as the first, so a write through either name is seen through both. Every LiveData is typed
 * MutableLiveData<Object>, so observers must cast, and the type each one holds is fixed only by
 * its initial value here and by what subclasses set.
 */
package app.membership;

import android.app.Activity;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.ViewModel;

import checks.NullChecks;

import events.SingleEvent;

import java.util.LinkedHashSet;

import kr.co.sysavan.pinkfongid.membership.data.request.PurchaseRequest;

import app.membership2.MembershipApi;

public abstract class MembershipViewModel extends ViewModel {

  /**
   * This is the API the subclasses work through; the constructor checks it before storing it.
   */
  public final MembershipApi useCase;

  /** The page is loaded again when the sign-in prompt closes (FragmentClickListener). */
  public final MutableLiveData<Object> needsReload;

  /**
   * Starts as FALSE, and loggedInLiveData is the same object.
   */
  public final MutableLiveData<Object> loggedInState;

  public final MutableLiveData<Object> loggedInLiveData;

  /**
   * Starts as a Long 0, unlike the two counters below, which hold the String "0".
   */
  public final MutableLiveData<Object> pointBalance;

  /**
   * Holds a String rather than a number, and purchaseCountLiveData is the same object.
   */
  public final MutableLiveData<Object> purchaseCount;

  public final MutableLiveData<Object> purchaseCountLiveData;

  /**
   * Also holds a String starting at "0", and cashAmountLiveData is the same object.
   */
  public final MutableLiveData<Object> cashAmount;

  public final MutableLiveData<Object> cashAmountLiveData;

  /**
   * Starts as an empty String.
   */
  public final MutableLiveData<Object> errorMessage;

  // The web log's names of cashAmount ("purchased": an nc-item bought) and purchaseCount
  // ("subscribed": a subscription bought).
  public final MutableLiveData<Object> purchased;

  public final MutableLiveData<Object> subscribed;

  public final MutableLiveData<Object> selectedItems;

  /**
   * isPurchasing and isRestoring both start as FALSE, each paired with a LiveData alias.
   */
  public final MutableLiveData<Object> isPurchasing;

  public final MutableLiveData<Object> isPurchasingLiveData;

  public final MutableLiveData<Object> isRestoring;

  public final MutableLiveData<Object> isRestoringLiveData;

  /**
   * products, purchaseResult, navigation and dialog start with no value, so their observers are
   * not called until a subclass first sets one.
   */
  public final MutableLiveData<Object> products;

  public final MutableLiveData<Object> productsLiveData;

  public final MutableLiveData<Object> purchaseResult;

  public final MutableLiveData<Object> purchaseResultLiveData;

  public final MutableLiveData<Object> navigation;

  public final MutableLiveData<Object> navigationLiveData;

  public final MutableLiveData<Object> dialog;

  public final MutableLiveData<Object> dialogLiveData;

  /**
   * Each event below has an ...Data twin that is the same SingleEvent object, so firing through
   * either name reaches the same observers.
   */
  public final SingleEvent openHiddenEvent;

  public final SingleEvent openHiddenEventData;

  public final SingleEvent openContactEvent;

  public final SingleEvent openContactEventData;

  public final SingleEvent openRestoreEvent;

  public final SingleEvent openRestoreEventData;

  public final SingleEvent openBrandServiceEvent;

  public final SingleEvent openBrandServiceEventData;

  public final SingleEvent openInteractiveServiceEvent;

  public final SingleEvent openInteractiveServiceEventData;

  public final SingleEvent openPrivacyEvent;

  public final SingleEvent openPrivacyEventData;

  public final SingleEvent openOpensourceEvent;

  public final SingleEvent openOpensourceEventData;

  public final SingleEvent showPurchaseEvent;

  public final SingleEvent showPurchaseEventData;

  public final SingleEvent showRestoreEvent;

  public final SingleEvent showRestoreEventData;

  public final SingleEvent showErrorEvent;

  public final SingleEvent showErrorEventData;

  public final SingleEvent finishEvent;

  public final SingleEvent finishEventData;

  /** A purchase (its store id) that needs sign-in first (PurchaseHandler.observeLogin). */
  public final SingleEvent loginEvent = new SingleEvent();

  /**
   * These are abstract hooks the screens call; each subclass decides how they update the fields
   * here.
   */
  public abstract void refresh();

  public abstract void requestPurchase(PurchaseRequest request);

  public abstract void setSelectedTab(int position);

  public abstract void startPurchaseFlow(Activity activity, int index);

  /**
   * Field initializers such as loginEvent run right after super() and before this body.
   */
  public MembershipViewModel(MembershipApi membershipApi) {
    super();
    NullChecks.checkParameter(membershipApi, "useCase");
    this.useCase = membershipApi;
    // Starts as TRUE, so the first observer sees a pending reload.
    this.needsReload = new MutableLiveData<>(Boolean.TRUE);
    this.loggedInState = new MutableLiveData<>(Boolean.FALSE);
    this.loggedInLiveData = this.loggedInState;
    this.pointBalance = new MutableLiveData<>(Long.valueOf(0L));
    this.purchaseCount = new MutableLiveData<>("0");
    this.purchaseCountLiveData = this.purchaseCount;
    this.cashAmount = new MutableLiveData<>("0");
    this.cashAmountLiveData = this.cashAmount;
    this.purchased = this.cashAmount;
    this.subscribed = this.purchaseCount;
    this.errorMessage = new MutableLiveData<>("");
    // A LinkedHashSet keeps insertion order and drops duplicates. Changing the set in place does
    // not call setValue, so observers are not notified.
    this.selectedItems = new MutableLiveData<>(new LinkedHashSet());
    this.isPurchasing = new MutableLiveData<>(Boolean.FALSE);
    this.isPurchasingLiveData = this.isPurchasing;
    this.isRestoring = new MutableLiveData<>(Boolean.FALSE);
    this.isRestoringLiveData = this.isRestoring;
    this.products = new MutableLiveData<>();
    this.productsLiveData = this.products;
    this.purchaseResult = new MutableLiveData<>();
    this.purchaseResultLiveData = this.purchaseResult;
    this.navigation = new MutableLiveData<>();
    this.navigationLiveData = this.navigation;
    this.dialog = new MutableLiveData<>();
    this.dialogLiveData = this.dialog;
    this.openHiddenEvent = new SingleEvent();
    this.openHiddenEventData = this.openHiddenEvent;
    this.openContactEvent = new SingleEvent();
    this.openContactEventData = this.openContactEvent;
    this.openRestoreEvent = new SingleEvent();
    this.openRestoreEventData = this.openRestoreEvent;
    this.openBrandServiceEvent = new SingleEvent();
    this.openBrandServiceEventData = this.openBrandServiceEvent;
    this.openInteractiveServiceEvent = new SingleEvent();
    this.openInteractiveServiceEventData = this.openInteractiveServiceEvent;
    this.openPrivacyEvent = new SingleEvent();
    this.openPrivacyEventData = this.openPrivacyEvent;
    this.openOpensourceEvent = new SingleEvent();
    this.openOpensourceEventData = this.openOpensourceEvent;
    this.showPurchaseEvent = new SingleEvent();
    this.showPurchaseEventData = this.showPurchaseEvent;
    this.showRestoreEvent = new SingleEvent();
    this.showRestoreEventData = this.showRestoreEvent;
    this.showErrorEvent = new SingleEvent();
    this.showErrorEventData = this.showErrorEvent;
    this.finishEvent = new SingleEvent();
    this.finishEventData = this.finishEvent;
  }
}
