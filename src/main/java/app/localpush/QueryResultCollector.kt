/*
 * Adds up, across emitted query items, the entries equal to eventName, and stops collection once
 * the shared count reaches maxCount.
 */
package app.localpush

import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kr.co.sysavan.sscore.QueryResultItem
import org.json.JSONArray

class QueryResultCollector(
    private val key: String,
    private val countRef: Ref.IntRef,
    private val maxCount: Int,
    private val isCollectingRef: Ref.BooleanRef,
    private val scope: CoroutineScope,
    private val eventName: String
) : FlowCollector<QueryResultItem> {

    override suspend fun emit(value: QueryResultItem) {
        val result = value
        PushNotificationHelper.logger.debug("query $key result(${result.pkgName}): ${result.value}")
        runCatching {
            // Each value must be a JSON array of strings. Entries are lowercased with Locale.ROOT
            // before comparing, but eventName is not, so only a lowercase eventName can match. For
            // example, ["Open","open","close"] with eventName open adds 2. A parse error or a
            // non-string entry adds nothing.
            JSONArray(result.value).let { json ->
                val a = ArrayList<String>(json.length())
                for (i in 0 until json.length()) {
                    val obj = json.get(i)
                    a.add(obj as String)
                }
                a
            }.map { it.lowercase(Locale.ROOT) }.filter { it == eventName }.size
        }.onSuccess {
            countRef.element += it
        }

        // Checked after every item, even one that failed to parse. With maxCount 0, the first item
        // already clears the flag and cancels scope.
        if (countRef.element >= maxCount) {
            isCollectingRef.element = false
            scope.cancel()
        }
    }

}
