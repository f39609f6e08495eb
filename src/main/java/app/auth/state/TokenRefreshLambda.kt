package app.auth.state

import app.util.CommonHelper

/**
 * Suspend lambda that passes the id of [source] to the event DAO and returns its result.
 */
internal class TokenRefreshLambda(private val source: PatcherEvent) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /** The block PatcherEvent.isAvailable hands to runBlocking (`new TokenRefreshLambda(this, null)`). */
    constructor(source: PatcherEvent, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(source)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope): Any? = invoke()

    /**
     * Every call runs a fresh DAO query with the event's id.
     */
    suspend operator fun invoke() = CommonHelper.getPatcherDatabase().eventPopupRecordDao.load(source.eventId)
}
