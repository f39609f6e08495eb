package kr.co.sysavan.pinkfongid.membership.data

/** The sign-in prompt's images (MembershipPopupDialog): during a subscription, and after a payment. */
class LoginPromptImageHeader(val inSubscriptionImage: ImageUrl?, val afterPaymentImage: ImageUrl?)
