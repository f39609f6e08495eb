package kr.co.sysavan.pinkfongid.membership.data

/** Headers sent with every membership and product request. */
object Headers {
    private val common = LinkedHashMap<String, String>()

    @JvmStatic
    fun commonHeaders(): MutableMap<String, String> = common
}
