package kr.co.sysavan.pinkfongid.membership.data.response

import kr.co.sysavan.pinkfongid.membership.data.ProductPage

/** A product page as a product remote received it. */
sealed class ProductPageResponse {
    class Interactive(val page: ProductPage.Interactive) : ProductPageResponse()

    class Ptv(val page: ProductPage.Ptv) : ProductPageResponse()
}
