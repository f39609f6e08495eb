package kr.co.sysavan.pinkfongid.membership.data

/** A notice of the store page. */
class Notice(val id: Long, val title: String?, val description: String?)
