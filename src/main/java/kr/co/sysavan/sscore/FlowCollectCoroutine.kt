/*
 * Suspends while collecting NetworkState.connectedFlow, discarding every emitted value.
 */
package kr.co.sysavan.sscore

internal class FlowCollectCoroutine  {
    suspend fun run() {
        NetworkState.connectedFlow.collect {
        }
    }
}
