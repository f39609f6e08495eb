/*
 * Forwards purchase queries and purchases to a market remote, choosing the call by the kind of
 * PurchaseParams. Success results are rebuilt with Result.success around the same value, and Error
 * results are returned as they are. Google subscriptions go through purchaseSubscription and
 * Google in-app purchases through purchaseInApp. Amazon goes straight to the remote's in-app call,
 * and any other params give UnknownError.
 */
package purchase

import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.param.PurchaseParams
import kr.co.sysavan.pinkfongid.membership.data.source.remote.market.MarketRemote

class PurchaseRepository(val marketRemote: MarketRemote) : ApiSource {
    override suspend fun queryPurchase(): kr.co.sysavan.pinkfongid.membership.data.Result<*> {
        return when (val res = marketRemote.queryPurchase()) {
            is kr.co.sysavan.pinkfongid.membership.data.Result.Success -> {
                kr.co.sysavan.pinkfongid.membership.data.Result.success(res.value)
            }
            is kr.co.sysavan.pinkfongid.membership.data.Result.Error -> {
                res
            }
        }
    }

    override suspend fun purchase(params: PurchaseParams): kr.co.sysavan.pinkfongid.membership.data.Result<*> {
        when (params) {
            is PurchaseParams.Google.Subs -> {
                return purchaseSubscription(params = params)
            }
            is PurchaseParams.Google.GoogleInApp -> {
                return purchaseInApp(params = params)
            }
            is PurchaseParams.Amazon -> {
                // Amazon calls the remote directly, so its result comes back as the remote built
                // it rather than being rewrapped through Result.success.
                return marketRemote.purchaseInApp(params = params)
            }
            else -> return Result.error(State.UnknownError)
        }
    }

    /**
     * This is public and takes any PurchaseParams, so a direct caller skips the type dispatch in
     * purchase.
     */
    suspend fun purchaseInApp(params: PurchaseParams): kr.co.sysavan.pinkfongid.membership.data.Result<*> {
        return when (val res = marketRemote.purchaseInApp(params = params)) {
            is kr.co.sysavan.pinkfongid.membership.data.Result.Success -> {
                kr.co.sysavan.pinkfongid.membership.data.Result.success(res.value)
            }
            is kr.co.sysavan.pinkfongid.membership.data.Result.Error -> {
                res
            }
        }
    }

    /**
     * Like purchaseInApp, this accepts any PurchaseParams and rewraps only Success values.
     */
    suspend fun purchaseSubscription(params: PurchaseParams): kr.co.sysavan.pinkfongid.membership.data.Result<*> {
        return when (val res = marketRemote.purchaseSubscription(params = params)) {
            is kr.co.sysavan.pinkfongid.membership.data.Result.Success -> {
                kr.co.sysavan.pinkfongid.membership.data.Result.success(res.value)
            }
            is kr.co.sysavan.pinkfongid.membership.data.Result.Error -> {
                res
            }
        }
    }
}
