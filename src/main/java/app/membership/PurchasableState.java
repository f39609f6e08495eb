/*
 * A UiState with no fields, shared as the single instance INSTANCE.
 */
package app.membership;

import state.UiState;

public final class PurchasableState extends UiState {

  public static final PurchasableState INSTANCE;

  static {
    INSTANCE = new PurchasableState();
  }
}
