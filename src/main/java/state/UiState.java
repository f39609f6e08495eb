package state;

/** The purchase status a ProductStateMapper gives; the same base as status.ProductStatus. */
public abstract class UiState extends status.ProductStatus {
}
