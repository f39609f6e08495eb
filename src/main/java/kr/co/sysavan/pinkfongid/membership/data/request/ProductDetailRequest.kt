package kr.co.sysavan.pinkfongid.membership.data.request

/** Store ids whose details a store is asked for. */
sealed class ProductDetailRequest {
    abstract val storeIds: List<String>

    data class Amazon(override val storeIds: List<String>) : ProductDetailRequest()
}
