package kr.co.sysavan.pinkfongid.membership.data.request.restapi

import java.math.BigInteger
import java.security.MessageDigest

/**
 * Store receipts for the membership server. A cached request is registered and its hash kept;
 * any other is synced.
 */
class ReceiptRequest(val payload: Payload, private val cached: Boolean) {
    fun isCached(): Boolean = cached

    /** SHA-512 (hex) of the receipt ids, sorted and joined, so the receipt order does not matter. */
    fun receiptHash(): String {
        // Receipt ids are sorted and joined with no separator, so the hash does not
        // depend on receipt order: ids "b2" and "a1" give "a1b2".
        val orderId = payload.purchases.receipts.orEmpty().map { it.id }.sorted().joinToString("")
        val digest = MessageDigest.getInstance("SHA-512")
        digest.reset()
        digest.update(orderId.toByteArray())

        // HEX
        return java.lang.String.format("%0128x", BigInteger(1, digest.digest()))
    }

    override fun toString(): String = "ReceiptRequest(cached=$cached, receipts=${payload.purchases.receipts?.map { it.id }})"

    class Payload(val cacheKey: String?, val purchases: Purchases)

    class Purchases(val receipts: List<Receipt>?)

    class Receipt(val id: String, val storeId: String?, val purchaseToken: String?)
}
