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

        // The store page's state of the product, as the product server sends it (read by name).
        /** "total-subs", "subs" or "nc-item". */
        private var type: String? = null
        /** "subscription", "lifetime", "one-time" or "coming-soon". */
        private var purchaseType: String? = null
        private var imageUrl: ImageUrl? = null
        private var sticker: String? = null
        private var highlighted: Boolean? = null
        private var bubble: Boolean? = null
        private var purchased: Boolean? = null
        private var owned: Boolean? = null
        private var current: Boolean? = null
        private var expired: Boolean? = null
        private var active: Boolean? = null
        private var subscribed: Boolean? = null
        /** Shown in the hidden menu's owned-item list. */
        private var listed: Boolean? = null
        /** Owned by the signed-in PID (false: bound to another PID). */
        private var boundToCurrentPid: Boolean? = null
        /** Display order on the page. */
        private var order: Int? = null
        private var inApp: InApp? = null
        private var ownedItem: OwnedItem? = null
        private var status: String? = null

        fun productId(): String? = productId
        fun getType(): String? = type
        fun imageUrl(): ImageUrl? = imageUrl
        fun stickerTag(): String? = sticker
        fun isHighlighted(): Boolean = highlighted == true
        fun hasBubble(): Boolean = bubble == true
        fun isComingSoon(): Boolean = purchaseType == "coming-soon"
        fun isSubscription(): Boolean = purchaseType == "subscription"
        fun isLifetime(): Boolean = purchaseType == "lifetime"
        fun isOneTime(): Boolean = purchaseType == "one-time"
        fun isPurchased(): Boolean = purchased == true
        fun isOwned(): Boolean = owned == true
        fun isCurrent(): Boolean = current == true
        fun isExpired(): Boolean = expired == true
        fun isActive(): Boolean = active == true
        fun isSubscribed(): Boolean = subscribed == true
        fun order(): Int = order ?: 0
        fun getStatusMessage(): String? = status
        fun updateStatus(message: String?) {
            status = message
        }

        /** Product id. */
        fun o(): String? = productId
        /** The store's in-app product. */
        fun b(): InApp? = inApp
        /** Purchase type. */
        fun s(): String? = purchaseType
        /** Product type. */
        fun v(): String? = type
        /** The owned item, when owned. */
        fun n(): OwnedItem? = ownedItem
        /** Subscribed or owned. */
        fun i(): Boolean = isSubscribed() || isOwned()
        /** Bound to the signed-in PID. */
        fun y(): Boolean = boundToCurrentPid == true
        /** Listed in the hidden menu. */
        fun D(): Boolean = listed == true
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

/** A purchased total subscription that is bound to another PID than the signed-in one. */
fun hasTotalSubsByOtherPid(products: List<Product?>?): Boolean =
    products.orEmpty().any { it is Product.Interactive && it.getType() == "total-subs" && it.isPurchased() && !it.y() }
