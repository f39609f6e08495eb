package kr.co.sysavan.pinkfongid.membership.data

/** A page of products as the product server sends it. */
sealed class ProductPage {
    abstract val products: List<Product>?

    class Interactive(
        override val products: List<Product.Interactive>?,
        /** The page header's navigation (title and logo image) as the server sends it. */
        val navigation: Map<String, Any?>? = null,
        /** The notices shown under the products. */
        val purchaseList: List<Notice>? = null,
        /** The membership details popup's images. */
        val imageUrls: List<ImageUrl>? = null,
    ) : ProductPage()

    class Ptv(override val products: List<Product.Ptv>?) : ProductPage()
}
