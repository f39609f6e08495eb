/*
 * Streams key-value rows for one key from each trusted package's provider, emitting every row as a
 * QueryResultItem tagged with its package.
 */
package kr.co.sysavan.sscore

import kotlinx.coroutines.flow.FlowCollector

class KeyValueQueryFlow(private val key: String) {
    suspend operator fun invoke(collector: FlowCollector<QueryResultItem>) {
        PackageSignatureHelper.queryTrustedPackages("kr.co.sysavan.action.SSIPDP").forEach { pkg ->
            PackageSignatureHelper.query(pkg, "ss_keyvalue_v1/$key", null, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is read as the key and column 1 as the value; a null cursor skips
                    // that package.
                    val k = cursor.getString(0)
                    val v = cursor.getString(1)
                    collector.emit(QueryResultItem(pkg, k, v))
                }
            }
        }
        PackageSignatureHelper.logger.debug("queryByKeyAsFlow('$key') is end", null)
    }
}
