package kr.co.sysavan.pinkfongid.membership.data

/** A page of products as the product server sends it. */
sealed class ProductPage {
    abstract val products: List<Product>?

    class Interactive(override val products: List<Product.Interactive>?) : ProductPage()

    class Ptv(override val products: List<Product.Ptv>?) : ProductPage()
}
