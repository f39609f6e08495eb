/*
 * Value object for one product row: a name, a type, an optional purchase token, and two flags, one
 * for subscribed or owned and one for bound to the current id. equals compares all five fields,
 * hashCode folds the same fields with multiplier 31, and toString prints them as Item(...).
 */
package app.membership.product;

import hashing.HashUtils;
import checks.NullChecks;

public final class ProductItem {
    public final String productName;
    public final String productType;
    public final String purchaseToken;
    public final boolean subscribed;
    public final boolean bindingCurrentId;

    /**
     * Only type is checked for null. The token may be null, and hashCode counts a null token as 0.
     */
    public ProductItem(String product, String type, String token, boolean isSubscribed, boolean isBindingCurrentId) {
        NullChecks.checkNotNullParameter(type, "type");
        this.productName = product;
        this.productType = type;
        this.purchaseToken = token;
        this.subscribed = isSubscribed;
        this.bindingCurrentId = isBindingCurrentId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductItem)) {
            return false;
        }
        ProductItem pa = (ProductItem) other;
        Object itemname = pa.productName;
        if (!NullChecks.areEqual(this.productName, itemname)) {
            return false;
        }
        if (!NullChecks.areEqual(this.productType, pa.productType)) {
            return false;
        }
        if (!NullChecks.areEqual(this.purchaseToken, pa.purchaseToken)) {
            return false;
        }
        if (this.subscribed != pa.subscribed) {
            return false;
        }
        if (this.bindingCurrentId != pa.bindingCurrentId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.productName.hashCode() * 31;
        result = HashUtils.combine(this.productType, result, 31);
        String token = this.purchaseToken;
        // A null token adds 0. Each flag adds 1 for true and 0 for false, so two items that differ
        // only in subscribed have final hashes that differ by exactly 31.
        result = (result + (token == null ? 0 : token.hashCode())) * 31;
        int check = this.subscribed ? 1 : 0;
        result = (result + check) * 31;
        check = this.bindingCurrentId ? 1 : 0;
        return result + check;
    }

    @Override
    public final String toString() {
        return "Item(product=" + this.productName + ", type=" + this.productType + ", purchaseToken=" + this.purchaseToken + ", isSubscribed=" + this.subscribed + ", isBindingCurrentId=" + this.bindingCurrentId + ')';
    }
}
