package kr.co.sysavan.pinkfongid.membership.data.request

import kr.co.sysavan.pinkfongid.membership.data.Token

/** A product page request; [refresh] asks the server for a fresh page. */
data class ProductRequest(val token: Token, val refresh: Boolean)
