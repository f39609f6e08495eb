package kr.co.sysavan.pinkfongid.membership.data

/** A market's purchase manager (Play Billing's BillingClientLifecycle for Google Play). */
interface MarketManager

/**
 * The markets the membership store can sell through, each with the class that brings it in
 * (found on the classpath or not); the market found and its manager, once the SDK is set up.
 */
enum class Market(val className: String) {
    GOOGLE_PLAY("kr.co.sysavan.pinkfongid.membership_google.GoogleMarket"),
    AMAZON("kr.co.sysavan.pinkfongid.membership_amazon.AmazonMarket");

    companion object {
        private var found: Market? = null

        lateinit var INSTANCE: MarketManager

        fun onMarketFound(market: Market) {
            found = market
        }

        fun current(): Market? = found
    }
}
