/*
 * Shows a membership page as a fixed list of five sections: one built from the empty product
 * layout, the product list, a banner, the notice list and a footer. It shows them only while
 * products is non-empty. Constructor callbacks are kept in fields and handed to each view holder
 * when onCreateViewHolder builds it. onBindViewHolder fills nested adapters from the shared
 * products and notices lists. Callers change those lists directly, and apart from init the adapter
 * never notifies itself of their changes.
 */
package app.membership

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ClickListener
import app.membership.product.ProductLambda
import app.membership.product.ProductMenuAction
import app.membership.product.PurchaseClickAction
import kr.co.sysavan.pinkfongid.membership.data.Product
import kr.co.sysavan.ssgamelib.R

/**
 * Takes one purchase callback, two product-menu callbacks, one notice callback and seven footer
 * callbacks; none is used until view holders are created.
 */
class ProductAdapter2(
    productClick: PurchaseClickAction,
    productAction: ProductMenuAction,
    bannerClick: ProductMenuAction,
    noticeClick: ProductLambda,
    footerFirst: ProductMenuAction,
    footerSecond: ProductMenuAction,
    footerThird: ProductMenuAction,
    footerFourth: ProductMenuAction,
    footerFifth: ProductMenuAction,
    footerSixth: ProductMenuAction,
    footerSeventh: ProductMenuAction,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val onProductClick = productClick
    private val onProductAction = productAction
    private val onBannerClick = bannerClick
    private val onNoticeClick = noticeClick

    /**
     * The seven footer callbacks reach SettingsViewHolder in this same order.
     */
    private val onFooterFirst = footerFirst
    private val onFooterSecond = footerSecond
    private val onFooterThird = footerThird
    private val onFooterFourth = footerFourth
    private val onFooterFifth = footerFifth
    private val onFooterSixth = footerSixth
    private val onFooterSeventh = footerSeventh

    /**
     * Public JVM fields, so Java callers change the lists in place; products sets the item count
     * and feeds section 1, and notices feeds section 3.
     */
    @JvmField val products = ArrayList<ProductState>()
    @JvmField val notices = ArrayList<Any>()

    init {
        products.apply { if (this.isNotEmpty()) clear() }
        notices.apply { if (this.isNotEmpty()) clear() }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // All five sections or none: with products empty even the notices and footer vanish, so
        // two notices and no products give a count of 0.
        return if (products.isNotEmpty()) 5 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // View type equals position, so each section gets its own holder type; positions beyond 4
        // never come up because the count is at most 5.
        return when (position) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            1 -> {
                (holder as ProductViewHolder2).apply {

                    // Items are cleared before refilling, so repeated binds don't stack duplicate
                    // rows.
                    productAdapter.apply {
                        this.items.clear()

                        // subscription products first, then single items
                        val productDiffs = products.filter {
                            // Every element must be both a ProductBundle and a PurchaseState, or
                            // the cast throws ClassCastException; the three subscription type
                            // codes are kept here.
                            val bundle = it as ProductBundle<*>
                            (bundle as PurchaseState).product.typeString == Product.Interactive.Type.TotalSubs.code
                                    || bundle.product.typeString == Product.Ptv.Type.TotalSubs.code
                                    || bundle.product.typeString == Product.Ptv.Type.PtvSubs.code

                        }.toSet()

                        // Single items match the NcItem code, toSet drops equal duplicates, and a
                        // product matching neither filter is not shown; for example, products
                        // typed TotalSubs, NcItem and some other type give two rows.
                        val diffs = products.filter {
                            ((it as ProductBundle<*>) as PurchaseState).product.typeString == Product.Interactive.Type.NcItem.code
                        }.toSet()

                        items.addAll(productDiffs)
                        items.addAll(diffs)
                    }

                    productList.apply {

                        val localContext = holder.productList.context
                        val linearLayoutManager = LinearLayoutManager(localContext)
                        adapter = productAdapter
                        layoutManager = linearLayoutManager

                        // The row count changes with content, so the list is not marked
                        // fixed-size.
                        setHasFixedSize(false)
                    }

                    aboutDifferencesMore.setOnClickListener(ClickListener(6, this))
                }
            }
            2 -> {
                (holder as BannerViewHolder).apply {
                    bannerView.setOnClickListener(ClickListener(5, this))
                }
            }
            3 -> {
                (holder as NoticeListViewHolder).apply {
                    // The notice adapter gets a copy of the notices' current contents, so later
                    // changes to notices show only after this section is bound again.
                    noticeAdapter.apply {
                        items.clear()
                        items.addAll(notices)
                        notifyDataSetChanged()
                    }

                    noticeList.apply {
                        adapter = noticeAdapter
                        layoutManager = LinearLayoutManager(context)
                    }
                }
            }
            4 -> {
                (holder as SettingsViewHolder).apply {
                    // the footer requires a first product
                    products.first()

                    // Each footer view gets its own FooterClickListener with this holder and an
                    // index from 0 to 6.
                    hiddenArea.setOnClickListener(FooterClickListener(this, 0))
                    contactIcon.setOnClickListener(FooterClickListener(this, 1))
                    restoreIcon.setOnClickListener(FooterClickListener(this, 2))
                    brandServiceText.setOnClickListener(FooterClickListener(this, 3))
                    interactiveServiceText.setOnClickListener(FooterClickListener(this, 4))
                    privacyText.setOnClickListener(FooterClickListener(this, 5))
                    opensourceText.setOnClickListener(FooterClickListener(this, 6))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 0 and 1 build the same holder class with the same callbacks and differ only in
            // layout; position 0 has no bind case, so its view stays as inflated.
            0 -> {
                val view: View = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_product_empty_view, parent, false)

                ProductViewHolder2(view, onProductClick, onProductAction)
            }
            1 -> {
                val view: View = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_product_view, parent, false)

                ProductViewHolder2(view, onProductClick, onProductAction)
            }
            2 -> {
                val view: View = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_banner_view, parent, false)

                BannerViewHolder(view, onBannerClick)

            }
            3 -> {
                val view: View = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_notice_view, parent, false)

                NoticeListViewHolder(view, onNoticeClick)
            }
            4 -> {
                val view: View = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.content_footer_view, parent, false)

                SettingsViewHolder(
                    view,
                    onFooterFirst,
                    onFooterSecond,
                    onFooterThird,
                    onFooterFourth,
                    onFooterFifth,
                    onFooterSixth,
                    onFooterSeventh
                )
            }
            else -> throw IllegalArgumentException()
        }
    }
}
