package app.membership2

/** A use case that can look up (and drop, in the hidden menu) the purchase of one product. */
interface PurchaseSource {
    suspend fun getPurchase(productCode: String): Any?
}
