package kr.co.sysavan.pinkfongid.membership.data.source.remote.user

/** Where the signed-in user's info comes from; a PidUserInfo for a PinkfongID user. */
interface UserRemote {
    suspend fun getUserInfo(): Any?
}
