/*
 * Adapts a list of membership products into RecyclerView cards. It picks a subscription layout for
 * the total-subs product and a non-consumable layout otherwise, and leaves all drawing to
 * ProductViewHolder. Each bind rescans the whole list to learn whether any product is purchased
 * and whether the item is the first of its type.
 */
package app.membership

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.sysavan.ssgamelib.R
import membership.type.ProductType

class ProductAdapter(
    private val onClickPurchase: (item: ProductState) -> Unit
) : RecyclerView.Adapter<ProductViewHolder>() {
    /**
     * Mutated by the caller; this adapter never notifies the RecyclerView of changes itself.
     */
    val items = arrayListOf<ProductState>()

    companion object {
        private fun isTotalSubs(item: PurchaseState) =
            (item as InteractiveProductState).product.productId() == "total-subs"
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Type 0 maps to the subscription layout and 1 to the non-consumable one; items that are
        // not PurchaseState get type 1 but are left unbound by onBindViewHolder.
        return when (item) {
            is PurchaseState -> when (isTotalSubs(item)) {
                true -> 0
                false -> 1
            }
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        when (viewType) {
            0 -> ProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_product_subscription_item, parent, false),
                parent.context, onClickPurchase
            )

            1 -> ProductViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_product_non_consumable_item, parent, false),
                parent.context, onClickPurchase
            )

            else -> throw IllegalArgumentException()
        }

    /**
     * The type title is shown only on the first item of its product type
     * (1 for total subscription, 2 otherwise).
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        if (item !is PurchaseState)
            return
        val isTotalSubs = isTotalSubs(item)
        holder.bind(
            hasSubscribed(), isTotalSubs,
            item, findBundleOfType(item, if (isTotalSubs) 1 else 2)
        )
    }

    // True when item equals the first one whose product id belongs to the given type
    private fun findBundleOfType(item: PurchaseState, id: Int) =
        items.first { (it as InteractiveProductState).product.productId() == ProductType.productId(id) } == item

    /**
     * True when any item's product is purchased; it casts every item, so all items must be
     * InteractiveProductState.
     */
    private fun hasSubscribed() =
        items.firstOrNull { (it as InteractiveProductState).product.isPurchased() } != null
}
