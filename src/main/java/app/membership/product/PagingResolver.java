package app.membership.product;

/** A purchasability policy; its rules are written out in InteractivePurchaseResolver. */
public final class PagingResolver {
}
