package status;

/** Base of the purchase statuses the resolvers give (Idle, Purchasable, Warning, Impossible). */
public abstract class ProductStatus {
}
