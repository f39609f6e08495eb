package app.google

import app.membership.product.InteractiveUseCase

/** The membership use case for Google Play: the store's interactive use case over Play Billing. */
typealias GoogleMembershipUseCase = InteractiveUseCase
