/*
 * Switches to Dispatchers.IO and launches an empty child; withContext returns only after that
 * child finishes.
 */
package kr.co.sysavan.sscore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class IoWorkCoroutine  {
    suspend fun run() = withContext(Dispatchers.IO) {
        launch {
        }
    }
}
