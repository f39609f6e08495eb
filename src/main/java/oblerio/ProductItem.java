/*
 * Value object naming a store product id, with its type always set to "subs"; equality, hashing
 * and the text form all use both fields.
 */
package oblerio;

import hashing.HashUtils;

import checks.NullChecks;

public final class ProductItem {
  public final String product;
  public final String type;

  public ProductItem(String product) {
    this.product = product;
    this.type = "subs";
  }

  @Override public final boolean equals(final Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof ProductItem)) return false;
    final ProductItem other = (ProductItem) obj;
    if (!NullChecks.areEqual(product, other.product)) return false;
    if (!NullChecks.areEqual(type, other.type)) return false;
    return true;
  }

  @Override public final int hashCode() {
    int hash = 0;
    // Standard 31-multiplier combination starting from 0; product must be non-null here because
    // its hashCode is called directly.
    hash = 31 * hash + product.hashCode();
    hash = 31 * hash + type.hashCode();
    return hash;
  }

  @Override public final String toString() {
    return HashUtils.appendClosing(new StringBuilder("Item(product=").append(product).append(", type="), type, ')');
  }
}
