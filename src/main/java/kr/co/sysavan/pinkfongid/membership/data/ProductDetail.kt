/*
 * Holds a store's price text and period for one store product id. Product.Interactive.applyDetails
 * picks a product's current and original detail by comparing storeId for exact string equality.
 * Only the Google variant carries a numeric price.
 */
package kr.co.sysavan.pinkfongid.membership.data

/** Store details (price text, period) of one store product id. */
sealed class ProductDetail {
    /**
     * Compared for exact equality with a product's storeId or originalStoreId; a detail whose id
     * matches neither is never attached.
     */
    abstract val storeId: String

    abstract fun text(): String?

    abstract fun period(): String?

    class Google(
        override val storeId: String,
        private val price: String?,
        private val priceMicros: Long,
        private val period: String?,
    ) : ProductDetail() {
        // The price as a whole number of millionths of the currency unit, as Play Billing reports
        // it; text() is the formatted price.
        fun priceMicros(): Long = priceMicros

        override fun text(): String? = price

        override fun period(): String? = period
    }

    class Amazon(
        override val storeId: String,
        private val price: String?,
        private val period: String?,
    ) : ProductDetail() {
        override fun text(): String? = price

        override fun period(): String? = period

        /** The subscription period names of the Amazon store. */
        enum class SubscriptionPeriod(private val value: String) {
            /**
             * The constant names are ISO 8601 period codes; value() gives the Amazon store's
             * wording for that period.
             */
            P1M("Monthly"),
            P1Y("Annually");

            fun value(): String = value
        }
    }
}
