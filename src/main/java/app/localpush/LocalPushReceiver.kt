/*
 * Handles a scheduled local push broadcast inside a coroutine. onReceive takes the notification id
 * from the intent action, loads the stored item, shows it through LocalPushSender with the item's
 * JSON attached under "localpushinfo", and then deletes the stored row. Any Exception is logged,
 * and the broadcast's pendingResult is finished on the main thread afterwards.
 */
package app.localpush

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import app.push.PushManager

/**
 * Wrapper of [LocalPushSender]. Find a push to be local push in DB, send it and delete it.
 */
internal class LocalPushReceiver(
    private val intent: Intent?,
    private val pendingResult: BroadcastReceiver.PendingResult,
    completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = onReceive()

    suspend fun onReceive() {
        try {
            val idString = intent?.action ?: throw Exception("intent.action is null")

            // A non-numeric action throws NumberFormatException here, which is caught and logged
            // like a missing item.
            val notiId = idString.toInt()
            val dbItem = PushManager.loadFromDb(notiId) ?: throw Exception("onReceive item = null")

            PushManager.logger.debug("onReceive ${dbItem.toJson()}")

            val pushItem = PushManager.toPushExtInfo(dbItem)
            val extras = Bundle().apply { putString("localpushinfo", dbItem.toJson().toString()) }
            LocalPushSender.send(pushItem, dbItem.notiId, extras)

            // Runs only after the send returns, so if sending throws the row stays in the
            // database.
            PushManager.removeFromDb(notiId)
        } catch (e: Exception) {
            PushManager.logger.error("", e)
        }

        // Reached both after success and after a caught Exception, so the broadcast is completed
        // either way.
        finish()
    }

    private suspend fun finish() {
        withContext(Dispatchers.Main) { pendingResult.finish() }
    }
}
