package app.weblog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.sysavan.ssweblog.db.WebLogDatabase

internal class WebLogDatabaseOpener {

    // Opens the database off the main thread and hands back its event DAO.
    suspend fun open() = withContext(Dispatchers.IO) {
        WebLogDatabase.instance
    }.webLogEventDao()
}
