package app.localpush

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kr.co.sysavan.sscore.SSPushQuery

class QueryCollectJob(
    private val key: String,
    private val countRef: Ref.IntRef,
    private val maxCount: Int,
    private val isCollectingRef: Ref.BooleanRef,
    private val eventName: String
) {

    /**
     * Suspends until the query flow ends or the collector cancels scope after countRef reaches
     * maxCount.
     */
    suspend fun run(scope: CoroutineScope) {
        SSPushQuery.queryKeyValue(key).collect(
            QueryResultCollector(
                key,
                countRef,
                maxCount,
                isCollectingRef,
                scope,
                eventName
            )
        )
    }

}
