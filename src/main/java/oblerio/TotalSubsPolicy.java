package oblerio;

/** A purchasability policy; its rules are written out in PurchaseStatusResolver. */
public final class TotalSubsPolicy {
}
