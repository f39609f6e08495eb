package kr.co.sysavan.sscore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Queries of the key/value rows the maker's trusted apps share. */
object SSPushQuery {
    fun queryKeyValue(key: String): Flow<QueryResultItem> = flow { KeyValueQueryFlow(key)(this) }
}
