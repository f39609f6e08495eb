package app.membership

import app.auth.PidConfigHolder
import app.auth.TokenResult
import app.membership2.MembershipApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.sysavan.pinkfongid.membership.data.request.restapi.OwnedItemRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kr.co.sysavan.pinkfongid.membership.data.OwnedItem
import kr.co.sysavan.pinkfongid.membership.data.Result
import membership.MembershipDataSource
import kotlin.coroutines.Continuation

/**
 * The membership SDK's helper: its use case, the membership data with the player's inventory of
 * owned items, and the scope its jobs (logout) run in.
 */
class MembershipHelper(val usecase: MembershipApi, val api: MembershipDataSource) : CoroutineScope by MainScope(), PidConfigHolder {
    @JvmField
    val inventory = Inventory()

    /** Fetches the owned items of the membership account from its server; the inventory keeps them. */
    fun syncOwnedItems(): Job = launch { api.fetchOwnedItems(OwnedItemRequest(api.getCacheKey())) }

    /** A sign-in check's token: the use case is a member while one comes. */
    override fun onTokenResult(tokenResult: TokenResult) = usecase.setMember(tokenResult.isSuccessful)

    inner class Inventory {
        /** The owned items last received from the membership server. */
        fun items(): List<OwnedItem> = api.cache.getItems().orEmpty()
    }
}

/** Logs the player out of the membership (the use case's sign-out, the inventory dropped) and hands the Result to [callback]. */
class MembershipCoroutine(
    private val helper: MembershipHelper,
    private val callback: Function1<Any?, Any?>?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        helper.usecase.logout()
        helper.api.cache.clear()
        callback?.invoke(Result.success(Unit))
    }
}
