package app.action

import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.MarketLauncher

/** GL task: opens the store page of [appId] in the market named [market] (by id or name), with a utm referrer. */
class InstallAppAction(
    private val utmMedium: String,
    private val utmCampaign: String,
    private val market: String,
    private val appId: String,
) : () -> Unit {
    override fun invoke() {
        val store = if (market.equals(MarketLauncher.amazon.id, true) || market.equals(MarketLauncher.amazon.name, true)) {
            MarketLauncher.amazon
        } else {
            MarketLauncher.googlePlay
        }
        val referrer = "utm_source=${AppContextHolder.sharedApplication.packageName}&utm_medium=$utmMedium&utm_campaign=$utmCampaign"
        MarketLauncher.openMarketPage(store, appId, false, referrer)
    }
}
