/*
 * Abstract base for purchase view models that passes null to MembershipViewModel.
 */
package oblerio;

import app.membership.MembershipViewModel;

public abstract class PurchaseViewModel extends MembershipViewModel {
  protected PurchaseViewModel() {
    super(null);
  }
}
