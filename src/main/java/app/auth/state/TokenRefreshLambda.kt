package app.auth.state

import app.util.CommonHelper

/**
 * Suspend lambda that passes the id of [source] to the event DAO and returns its result.
 */
internal class TokenRefreshLambda(private val source: PatcherEvent) {
    /**
     * Every call runs a fresh DAO query with the event's id.
     */
    suspend operator fun invoke() = CommonHelper.getPatcherDatabase().eventDao().load(source.eventId)
}
