/*
 * A UiState with no fields, shared as the single instance INSTANCE.
 */
package app.membership;

import state.UiState;

public final class IdleState extends UiState {

  public static final IdleState INSTANCE;

  static {
    INSTANCE = new IdleState();
  }
}
