/*
 * Abstract base whose subclasses report through isAvailable whether a product is available.
 */
package app.membership;

public abstract class ProductState {

  public abstract boolean isAvailable();
}
