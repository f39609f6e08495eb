package d4

// ExoPlayer's DRM pieces as MediaPlaybackFactory's "DRM unsupported" manager names them. Only
// names: no job asks for a DRM session.

/** DrmSessionEventListener.EventDispatcher. */
class p_2

/** DrmSessionReference; m = EMPTY. */
class r_2 {
    companion object {
        @JvmField
        val m = r_2()
    }
}

/** DrmSession. */
open class m_2

/** ErrorStateDrmSession: a session that only holds its error. */
class w_2(@JvmField val error: l_2) : m_2()

/** DrmSession.DrmSessionException with its error code. */
class l_2(cause: Throwable, @JvmField val errorCode: Int) : Exception(cause)

/** UnsupportedDrmException. */
class g0_2 : Exception()
