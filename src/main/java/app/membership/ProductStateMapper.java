/*
 * Maps a purchase state and a product list to a single UiState.
 */
package app.membership;

import java.util.ArrayList;

import state.UiState;

public interface ProductStateMapper {

  UiState map(PurchaseState purchase, ArrayList products);
}
