package kr.co.sysavan.pinkfongid.membership.data

/** A product of the membership product server. */
sealed class Product : PurchaseStateChecks {
    abstract val productId: String?

    /** The product's type code ("total-subs", ...). */
    abstract val typeString: String?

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
        var purchaseType: String? = null
            private set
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
        var inApp: InApp? = null
            private set
        var ownedItem: OwnedItem? = null
            private set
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

        /** Subscribed or owned. */
        fun isSubscribedOrOwned(): Boolean = isSubscribed() || isOwned()
        /** Bound to the signed-in PID. */
        fun isBoundToCurrentPid(): Boolean = boundToCurrentPid == true
        /** Listed in the hidden menu. */
        fun isListed(): Boolean = listed == true

        // What keeps the product from being bought, as the server sends it.
        private var warning: Boolean? = null
        private var soldOut: Boolean? = null
        private var unreleased: Boolean? = null
        private var hidden: Boolean? = null
        private var disabled: Boolean? = null
        private var allowedWithTotalSubs: Boolean? = null
        /** The store purchase behind the product (present when it can be bought). */
        private var purchaseInfo: Map<String, Any?>? = null

        fun hasWarning(): Boolean = warning == true
        fun isSoldOut(): Boolean = soldOut == true
        fun isUnreleased(): Boolean = unreleased == true
        fun isHidden(): Boolean = hidden == true
        fun isDisabled(): Boolean = disabled == true
        fun isAllowedWithTotalSubs(): Boolean = allowedWithTotalSubs == true
        fun getPurchaseInfo(): Map<String, Any?>? = purchaseInfo
        fun isSingleItem(): Boolean = type == Type.NcItem.code
        fun isLinkedToCurrentPid(): Boolean = isBoundToCurrentPid()
        fun isPurchasedByCurrentPid(): Boolean = isPurchased() && isBoundToCurrentPid()
        fun isPurchasedByOtherPid(): Boolean = isPurchased() && !isBoundToCurrentPid()
        fun isAlreadyPurchased(): Boolean = isPurchased() && isOwned()

        override val typeString: String? get() = type

        enum class Type(val code: String) {
            TotalSubs("total-subs"),
            NcItem("nc-item"),
        }

        /** Why a product can be bought only after a warning. */
        enum class PurchasableStatus {
            SubscribedTotalSubsButCanPurchase,
            SubscribedTotalSubsByOtherPidButCanPurchase,
            PurchasedNcItemByOtherPidButCanPurchase;

            fun getCode(): String = name
        }

        /** Why a product can't be bought. */
        enum class UnPurchasableStatus {
            AlreadyPurchased,
            AlreadySubscribed,
            SubscribedFromOtherStores,
            SubscribedSubsRequireLogin,
            SubscribedTotalSubsByOtherPid,
            SubscribedTotalSubsByCurrentPidAndRequireLogin,
            PurchasedNcItemByOtherPidAndRequireLogin;

            fun getCode(): String = name
        }
    }

    class Ptv(
        override val productId: String?,
        val storeId: String?,
    ) : Product() {
        private var type: String? = null

        override val typeString: String? get() = type

        enum class Type(val code: String) {
            TotalSubs("total-subs"),
            PtvSubs("ptv-subs"),
        }

        // The TV store page's state of the product, as the product server sends it (read by name).
        private var subscribed: Boolean? = null
        private var activeSubscription: Boolean? = null
        private var ptvSubsOwned: Boolean? = null
        private var ptvSubsOwnedByOtherPid: Boolean? = null
        private var totalSubsOwned: Boolean? = null
        private var purchasableWithMessage: Boolean? = null
        private var availableWithMessage: Boolean? = null
        private var unpurchasable: Boolean? = null
        private var unavailable: Boolean? = null
        private var disabled: Boolean? = null
        private var blocked: Boolean? = null
        private var locked: Boolean? = null
        private var details: ProductDetail? = null
        private var status: String? = null

        fun isPtvSubs(): Boolean = type == Type.PtvSubs.code
        fun isTotalSubs(): Boolean = type == Type.TotalSubs.code
        fun isSubscribed(): Boolean = subscribed == true
        fun isActiveSubscription(): Boolean = activeSubscription == true
        fun isPtvSubsOwned(): Boolean = ptvSubsOwned == true
        fun isPtvSubsOwnedByOtherPid(): Boolean = ptvSubsOwnedByOtherPid == true
        fun isTotalSubsOwned(): Boolean = totalSubsOwned == true
        fun isPurchasableWithMessage(): Boolean = purchasableWithMessage == true
        fun isAvailableWithMessage(): Boolean = availableWithMessage == true
        fun isUnpurchasable(): Boolean = unpurchasable == true
        fun isUnavailable(): Boolean = unavailable == true
        fun isDisabled(): Boolean = disabled == true
        fun isBlocked(): Boolean = blocked == true
        fun isLocked(): Boolean = locked == true
        fun getDetails(): ProductDetail? = details
        fun getStatusMessage(): String? = status

        /** Why a TV product can be bought only after a warning. */
        enum class PurchasableStatus {
            SubscribedTotalSubsByCurrentPidButCanPurchase,
            RequireLoginWhenPurchaseTotalSubs;

            fun getMessage(): String = name
        }

        /** Why a TV product can't be bought. */
        enum class UnPurchasableStatus {
            AlreadySubsSubscribed,
            SubscribedPtvSubsByOtherPid,
            SubscribedPtvSubsByOtherPidAndRequireLogin,
            SubscribedTotalSubsByOtherPid,
            SubscribedTotalSubsByOtherPidAndRequireLogin;

            fun getReason(): String = name
        }
    }
}

/** A TV subscription subscribed under another PID than the signed-in one is on the list. */
fun hasPtvSubsByOtherPid(products: List<Product?>?): Boolean =
    products.orEmpty().any { it is Product.Ptv && it.isPtvSubs() && it.isPtvSubsOwnedByOtherPid() }

/** A TV subscription owned by the signed-in PID is on the list. */
fun hasPtvSubsByCurrentPid(products: List<Product?>?): Boolean =
    products.orEmpty().any { it is Product.Ptv && it.isPtvSubs() && it.isPtvSubsOwned() }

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
    products.orEmpty().any { it is Product.Interactive && it.getType() == "total-subs" && it.isPurchased() && !it.isBoundToCurrentPid() }

/** A purchased total subscription is on the list. */
fun hasTotalSubs(products: List<Product?>?): Boolean =
    products.orEmpty().any { it is Product.Interactive && it.getType() == "total-subs" && it.isPurchased() }

/** A purchased total subscription bound to the signed-in PID is on the list. */
fun hasTotalSubsByCurrentPid(products: List<Product?>?): Boolean =
    products.orEmpty().any { it is Product.Interactive && it.getType() == "total-subs" && it.isPurchased() && it.isBoundToCurrentPid() }
