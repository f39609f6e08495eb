package user

import kr.co.sysavan.pinkfongid.membership.data.source.remote.user.UserRemote

/** Hands on the source of the signed-in user's info. */
class UserInfoProvider(val source: UserRemote)
