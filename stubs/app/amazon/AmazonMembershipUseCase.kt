package app.amazon

import app.membership2.MembershipApi
import membership.MembershipRepository
import membership.product.ProductRepositoryImpl
import user.UserInfoProvider

/**
 * Stand-in: Amazon's membership use case, only so that MembershipInitializer compiles. Amazon's
 * store is absent here (Market.AMAZON's class is not on the classpath), so the initializer's own
 * fallback picks Google Play and this is never built; building it fails.
 */
class AmazonMembershipUseCase(
    membership: MembershipRepository,
    removeRepository: ProductRepositoryImpl,
    userInfoProvider: UserInfoProvider,
) : MembershipApi by error("Amazon's store is absent here")
