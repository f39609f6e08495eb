package app.di

import android.content.Context
import kr.co.sysavan.pinkfongid.membership.data.source.local.membership.MembershipCacheImpl
import kr.co.sysavan.pinkfongid.membership.data.source.local.product.ProductCacheImpl
import kr.co.sysavan.pinkfongid.membership.data.source.remote.Api
import kr.co.sysavan.pinkfongid.membership.data.source.remote.membership.BaseMembershipRemote
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.interactive.InteractiveProductRemoteImpl
import membership.MembershipDataSource
import membership.MembershipRepository
import membership.product.ProductRepositoryImpl

/** Builds the membership SDK's repositories over the services of Api. */
object RepositoryProvider {
    /** The membership server's data (owned items, receipts) with its cache in the app's preferences. */
    @JvmStatic
    fun provideMembership(context: Context) = MembershipRepository(BaseMembershipRemote(Api.MEMBERSHIP), MembershipCacheImpl(context))

    /** The product server's pages. */
    @JvmStatic
    fun provideRemoteRepository() = ProductRepositoryImpl(InteractiveProductRemoteImpl(Api.PRODUCT), ProductCacheImpl())

    /** The membership data the SDK's helper works on (its inventory of owned items). */
    @JvmStatic
    fun provideApi(context: Context): MembershipDataSource = provideMembership(context)
}
