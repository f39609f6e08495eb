package kr.co.sysavan.pinkfongid.membership.data.source.remote.user

import app.auth.PidAuthManager
import kr.co.sysavan.pinkfongid.membership.data.PidUserInfo

/** The signed-in PinkfongID user as [authManager] last published it; null when no one is signed in. */
class UserRemoteImpl(private val authManager: PidAuthManager) : UserRemote {
    override suspend fun getUserInfo(): Any? =
        authManager.authStateFlow.value.let { if (it.isAuthorized) PidUserInfo(it.userId) else null }
}
