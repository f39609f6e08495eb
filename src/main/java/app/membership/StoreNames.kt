package app.membership

import kr.co.sysavan.pinkfongid.membership.data.Product

// Names the store's Kotlin rows use for classes and members held here under others.

/** The footer's click listener (ActionClickListener over SettingsViewHolder). */
typealias FooterClickListener = ActionClickListener

/** A product row's state (InteractiveProductState). */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ProductBundle<T> = InteractiveProductState

/** The product of a row's state (every row state is an InteractiveProductState). */
val PurchaseState.product: Product.Interactive
    get() = (this as InteractiveProductState).product
