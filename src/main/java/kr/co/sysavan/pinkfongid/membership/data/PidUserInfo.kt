package kr.co.sysavan.pinkfongid.membership.data

/** The signed-in PinkfongID user. */
data class PidUserInfo(val id: Long)
