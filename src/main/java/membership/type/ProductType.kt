package membership.type

/** The product types of the store page: 1 total subscription, 2 the other (non-consumable) items. */
object ProductType {
    @JvmStatic
    fun productId(type: Int): String = if (type == 1) "total-subs" else "nc-item"
}
