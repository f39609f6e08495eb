/*
 * Renders one membership product card in bind, using the product's flags and price details. These
 * decide the price, discount, sticker, bubble and description views, the highlight stroke and the
 * purchase button image. The views are looked up once per holder and rewritten on every bind, so a
 * recycled card takes its state from the latest item except where a branch leaves a view
 * untouched. Clicking the purchase button hands the bound item back through onClickPurchase.
 */
package app.membership

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonHelper
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import kr.co.sysavan.pinkfongid.membership.data.ProductDetail
import kr.co.sysavan.sscore.DisplayUtils
import kr.co.sysavan.ssgamelib.R

class ProductViewHolder(
    itemView: View,
    private val context: Context,
    @JvmField val onClickPurchase: (item: ProductState) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Lookups run once at construction; both inflated layouts must hold every id, since a missing
     * view fails the non-null property check there.
     */
    private val cardView: MaterialCardView =
        itemView.findViewById(R.id.product_item_card)
    private val typeTitleView: TextView =
        itemView.findViewById(R.id.product_type_title)
    private val titleView: TextView =
        itemView.findViewById(R.id.item_title)
    private val stickerView: ImageView =
        itemView.findViewById(R.id.product_sticker)
    private val originPriceView: TextView =
        itemView.findViewById(R.id.item_origin_price)
    private val discountRatioView: TextView =
        itemView.findViewById(R.id.item_discount_ratio)
    private val discountArrowView: ImageView =
        itemView.findViewById(R.id.item_discount_ratio_arrow)
    private val priceView: TextView =
        itemView.findViewById(R.id.item_price)
    private val thumbnailView: ImageView =
        itemView.findViewById(R.id.item_thumbnail)
    private val descriptionView: TextView =
        itemView.findViewById(R.id.item_description)
    private val bubbleView: ImageView =
        itemView.findViewById(R.id.product_bubble)
    private val purchaseButton: ImageView =
        itemView.findViewById(R.id.item_purchase)

    fun bind(
        hasSubscribed: Boolean,
        isTotalSubs: Boolean,
        item: PurchaseState,
        showTypeTitle: Boolean
    ) {
        typeTitleView.visibility = if (!showTypeTitle) View.GONE else View.VISIBLE
        context.getString(R.string.discount_ratio)
        // bind requires the item to be an InteractiveProductState; the cast throws otherwise and
        // also smart-casts item for the logging below.
        val interactiveState = item as InteractiveProductState
        val product = interactiveState.product
        val productTitle = product.title()

        titleView.text = productTitle
        titleView.isSelected = true
        // Assignment replaces any other paint flags on the view with the strike-through flag
        // alone.
        originPriceView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // Coming-soon, subscription, lifetime and one-time products never show the original price
        // or discount here; other products show them only when the original detail has non-blank
        // text.
        val isProductComing =
            (product.isComingSoon() || product.isSubscription() || product.isLifetime() || product.isOneTime())
        if (isProductComing) {
            originPriceView.visibility = View.GONE
            discountRatioView.visibility = View.GONE
            discountArrowView.visibility = View.GONE
        } else {
            val originalPrice = product.originalDetail()
            if (originalPrice?.text().isNullOrBlank()) {
                originPriceView.visibility = View.GONE
                discountRatioView.visibility = View.GONE
                discountArrowView.visibility = View.GONE
            } else {
                originPriceView.visibility = View.VISIBLE
                discountRatioView.visibility = View.VISIBLE
                discountArrowView.visibility = View.VISIBLE
            }
        }
        val currentDetail = product.currentDetail()
        if (currentDetail?.text().isNullOrBlank()) {
            priceView.visibility = View.GONE
        } else {
            priceView.visibility = View.VISIBLE
            originPriceView.text = product.originalDetail()?.text()
            // The ratio is computed only for unavailable items with Google details on both sides:
            // with an original of 10,000,000 micros and a current of 7,000,000, the drop of
            // 3,000,000 gives 30.0 percent, truncated to 30.
            val discountRatio = if (item.isAvailable()) {
                null // hide discount ratio when product item is available
            } else {
                val currentDetail = product.currentDetail()
                val originalDetail = product.originalDetail()
                if (currentDetail != null && originalDetail != null && currentDetail is ProductDetail.Google) {
                    val currentValue = currentDetail.priceMicros()
                    val originalValue = (originalDetail as? ProductDetail.Google)?.priceMicros()
                    originalValue?.let {
                        val decMicros = (originalValue - currentValue).toFloat()
                        // Float division: an original of zero gives an infinite or NaN percent,
                        // whose toInt lands outside 1..100, so the ratio is dropped.
                        val percent = (decMicros / originalValue) * 100
                        percent.toInt()
                    }
                } else {
                    null
                }?.let {
                    // hide discount ratio when product discounted: x < 1 OR > 100
                    if (it in 1..100) {
                        it
                    } else {
                        null
                    }
                }
            }
            // Only hides: a non-null ratio keeps the visibility chosen above, so it appears only
            // if the original-price branch already made it visible.
            discountRatioView.text = context.getString(R.string.discount_ratio, discountRatio)
            if (discountRatio == null) {
                discountRatioView.visibility = View.GONE
                discountArrowView.visibility = View.GONE
            }
            priceView.text = product.currentDetail()?.text()
        }
        Glide.with(context)
            .load(product.imageUrl()?.url())
            .placeholder(if (isTotalSubs) R.drawable.membership_product_subscription_thumbnail_default else R.drawable.membership_product_purchase_thumbnail_default)
            .error(R.drawable.product_img_load_fail_img)
            .into(thumbnailView)
        // Highlighted cards get a 1.8dp pink stroke and a visible description; other cards only
        // lose the stroke.
        if (product.isHighlighted()) {
            val color: Int = Color.parseColor("#FF6EAF")
            cardView.strokeColor = color
            cardView.strokeWidth = DisplayUtils.dpToPx(1.8f)
            descriptionView.visibility = View.VISIBLE
        } else {
            cardView.strokeWidth = 0
        }
        // hasSubscribed is list-wide, so one purchased product hides the bubble on every card.
        if (hasSubscribed || !product.hasBubble()) {
            bubbleView.visibility = View.GONE
        } else {
            bubbleView.visibility = View.VISIBLE
        }
        // Logging failures are ignored
        runCatching {
            CommonHelper.getLogger("Membership")
                .d("Period: ${item.product.currentDetail()?.period()} - ${item.product.title()}", null)
        }
        val isLoggedIn = interactiveState.isLoggedIn
        val isPurchased = product.isPurchased()
        // A purchased product counts as yearly when its current period contains P1Y, the ISO 8601
        // one-year duration, or the Amazon one-year period value.
        val isTotalYearSubs = if (isPurchased) {
            val productPeriod = product.currentDetail()?.period()
            if (productPeriod?.contains("P1Y") == true) {
                true
            } else if (productPeriod?.contains(ProductDetail.Amazon.SubscriptionPeriod.P1Y.value()) == true) {
                true
            } else {
                false
            }
        } else {
            false
        }
        // Only a purchased yearly product switches the description to the subscribed or login
        // text; every other case uses the cancel text.
        val gameDescriptionStringId = when {
            !isPurchased -> R.string.membership_item_cancel_description
            isTotalYearSubs -> if (isLoggedIn) R.string.membership_item_subscribed_description else R.string.membership_item_login_description
            else -> R.string.membership_item_cancel_description
        }
        descriptionView.setText(gameDescriptionStringId)
        // Branches are tried in order, so coming-soon wins over every purchase state. For a
        // purchased total-subs card, a logged-in owner sees current plan or subscribed, a
        // logged-in non-owner sees subscribe, and a logged-out user sees get benefits until
        // expiry. For a purchased card of another type, a logged-out user with an expired, unowned
        // product sees the current-plan in-app image.
        val purchaseButtonDrawableId = when {
            product.isComingSoon() -> R.drawable.membership_btn_comningsoon
            product.isPurchased() -> when {
                isTotalSubs -> when {
                    isLoggedIn -> when {
                        product.isOwned() -> when {
                            product.isCurrent() and product.isSubscription() -> R.drawable.membership_btn_currentplan_subscription
                            else -> R.drawable.membership_btn_subscribed
                        }
                        else -> R.drawable.membership_btn_subscribe
                    }

                    !product.isExpired() -> R.drawable.membership_btn_getbenefits
                    else -> R.drawable.membership_btn_subscribe
                }

                else -> when {
                    isLoggedIn -> when {
                        !product.isOwned() -> R.drawable.membership_btn_purchase
                        product.isCurrent() and product.isSubscription() -> R.drawable.membership_btn_currentplan_inapp
                        else -> R.drawable.membership_btn_purchased
                    }

                    product.isOwned() -> R.drawable.membership_btn_purchased
                    !product.isExpired() -> if (product.isPurchased()) R.drawable.membership_btn_purchased else R.drawable.membership_btn_purchase
                    else -> R.drawable.membership_btn_currentplan_inapp
                }
            }
            else -> when {
                // For unpurchased products, the total-subs card always offers subscribe, and other
                // cards show purchased only when owned.
                isTotalSubs -> R.drawable.membership_btn_subscribe
                product.isOwned() -> R.drawable.membership_btn_purchased
                !product.isOwned() && (product.isExpired() || !product.isPurchased()) -> R.drawable.membership_btn_purchase
                else -> R.drawable.membership_btn_purchased
            }
        }
        purchaseButton.setBackgroundResource(purchaseButtonDrawableId)
        // Purchased cards drop the sticker, and a logged-in user who does not own the product also
        // loses the price comparison.
        if (product.isPurchased()) {
            stickerView.visibility = View.GONE
            if (isLoggedIn && !product.isOwned()) {
                originPriceView.visibility = View.GONE
                discountRatioView.visibility = View.GONE
                discountArrowView.visibility = View.GONE
            }
        } else {
            // A null tag leaves the sticker as the previous bind set it; an unknown tag maps to 0,
            // which clears the background yet still makes the sticker visible.
            product.stickerTag()?.let {
                when (it) {
                    "best" -> R.drawable.membership_sticker_best
                    "sale" -> R.drawable.membership_sticker_sale
                    "most popular" -> R.drawable.membership_sticker_mostpopular
                    "best value" -> R.drawable.membership_sticker_bestvalue
                    else -> 0
                }
            }?.let { stickerResId ->
                stickerView.setBackgroundResource(stickerResId)
                stickerView.visibility = View.VISIBLE
            }
        }
        // Each bind replaces the listener, so a click reports the item bound last.
        purchaseButton.setOnClickListener {
            onClickPurchase(item)
        }
    }
}
