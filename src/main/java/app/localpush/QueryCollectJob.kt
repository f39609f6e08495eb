/*
 * Counts how many query results name a given event, stopping early at maxCount. run collects
 * SSPushQuery.queryKeyValue(key) into a QueryResultCollector. The collector shares countRef and
 * isCollectingRef with this job and receives the scope, so it can cancel the whole collection.
 * countEvent creates those refs with collecting set to true, runs a RegisterEndpointLauncher
 * inside coroutineScope and returns the count once that scope finishes.
 */
package app.localpush

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kr.co.sysavan.sscore.SSPushQuery

class QueryCollectJob(
    private val key: String,
    private val countRef: Ref.IntRef,
    private val maxCount: Int,
    private val isCollectingRef: Ref.BooleanRef,
    private val eventName: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Delegating to run lets an instance be used wherever a suspend (CoroutineScope) -> Unit is
     * expected.
     */
    override suspend fun invoke(p1: CoroutineScope) = run(p1)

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

    companion object {
        /** How often eventName is listed under key by the maker's trusted apps, counted up to maxCount. */
        @Suppress("UNCHECKED_CAST")
        suspend fun countEvent(key: String, eventName: String, maxCount: Int): Int {
            val countRef = Ref.IntRef()
            val isCollectingRef = Ref.BooleanRef().apply { element = true }
            coroutineScope(RegisterEndpointLauncher(key, countRef, maxCount, isCollectingRef, eventName, null) as suspend CoroutineScope.() -> Any)
            return countRef.element
        }
    }
}
