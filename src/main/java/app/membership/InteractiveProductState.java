/*
 * Wraps an interactive product together with the user's sign-in flag. Availability depends on the
 * product alone, while equality and hashing cover both fields.
 */
package app.membership;

import checks.NullChecks;

import kr.co.sysavan.pinkfongid.membership.data.Product;

public final class InteractiveProductState extends PurchaseState {

  public final Product.Interactive product;

  public final boolean isLoggedIn;

  @Override
  public final boolean isAvailable() {
    // True if any one of active, subscribed or purchased holds; isLoggedIn plays no part.
    return product.isActive() || product.isSubscribed() || product.isPurchased();
  }

  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InteractiveProductState)) {
      return false;
    }
    final InteractiveProductState other = (InteractiveProductState) o;
    if (!NullChecks.areEqual(this.product, other.product)) {
      return false;
    }
    return this.isLoggedIn == other.isLoggedIn;
  }

  @Override
  public final int hashCode() {
    int result = this.product.hashCode();
    // For example, a product hash of 10 gives 31*10+1 = 311 when signed in and 310 when signed
    // out.
    result = 31 * result + (this.isLoggedIn ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "Interactive(product=" + this.product + ", isLoggedIn=" + this.isLoggedIn + ')';
  }

  public InteractiveProductState(final Product.Interactive interactive, boolean loggedIn) {
    super();
    NullChecks.checkParameter(interactive, "product");
    this.product = interactive;
    this.isLoggedIn = loggedIn;
  }
}
