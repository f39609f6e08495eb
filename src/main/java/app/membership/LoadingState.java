package app.membership;

import state.UiState;

/**
 * Shared singleton with no fields. Uses can all go through INSTANCE.
 */
public final class LoadingState extends UiState {

  public static final LoadingState INSTANCE;

  static {
    INSTANCE = new LoadingState();
  }
}
