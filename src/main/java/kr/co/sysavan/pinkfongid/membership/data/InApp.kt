package kr.co.sysavan.pinkfongid.membership.data

/** The store product a membership product is sold as. */
class InApp(val id: String?) {
    /** The store's in-app id. */
}
