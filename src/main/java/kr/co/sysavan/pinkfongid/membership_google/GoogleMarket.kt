package kr.co.sysavan.pinkfongid.membership_google

import kr.co.sysavan.pinkfongid.membership.Google

/** Google Play's market module (Market.GOOGLE_PLAY.className): its manager is the Play Billing client. */
class GoogleMarket : Google {
    override val managerClass: Class<*> = BillingClientLifecycle::class.java
}
