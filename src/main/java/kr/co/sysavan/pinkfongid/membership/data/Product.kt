package kr.co.sysavan.pinkfongid.membership.data

/** A product of the membership product server. */
sealed class Product {
    abstract val productId: String?

    /**
     * A product of the interactive store page. [storeId] is the store product sold now,
     * [originalStoreId] the one whose price shows as the price before a discount.
     */
    class Interactive(
        override val productId: String?,
        val title: String?,
        val storeId: String?,
        val originalStoreId: String?,
    ) : Product() {
        @Transient
        private var currentDetail: ProductDetail? = null

        @Transient
        private var originalDetail: ProductDetail? = null

        fun title(): String? = title

        fun currentDetail(): ProductDetail? = currentDetail

        fun originalDetail(): ProductDetail? = originalDetail

        internal fun applyDetails(details: List<ProductDetail>) {
            currentDetail = details.firstOrNull { it.storeId == storeId }
            originalDetail = details.firstOrNull { it.storeId == originalStoreId }
        }
    }

    class Ptv(
        override val productId: String?,
        val storeId: String?,
    ) : Product()
}

/** The store ids whose details the products need, each once. */
fun productIds(products: List<Product>): List<String> =
    products.flatMap {
        when (it) {
            is Product.Interactive -> listOf(it.storeId, it.originalStoreId)
            is Product.Ptv -> listOf(it.storeId)
        }
    }.filterNotNull().filter { it.isNotEmpty() }.distinct()

/** Gives each interactive product the details of its store ids. */
fun applyDetails(products: List<Product>, details: List<ProductDetail>) {
    products.forEach { if (it is Product.Interactive) it.applyDetails(details) }
}

/** The product sold under the store id, or null. */
fun findProduct(storeId: String?, products: List<Product>?): Product? =
    products?.firstOrNull {
        when (it) {
            is Product.Interactive -> it.storeId == storeId
            is Product.Ptv -> it.storeId == storeId
        }
    }
