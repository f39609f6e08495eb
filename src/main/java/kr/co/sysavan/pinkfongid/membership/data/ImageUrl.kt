package kr.co.sysavan.pinkfongid.membership.data

/** An image of the store page. */
class ImageUrl(val url: String?) {
    fun url(): String? = url
}
