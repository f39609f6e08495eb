/*
 * An abstract ProductState subclass that adds no members of its own.
 */
package app.membership;

public abstract class PurchaseState extends ProductState {

}
