/*
 * Turns an OkHttp call into a suspending call: the call is enqueued, and its callback resumes the
 * coroutine with the response or an exception. Cancelling the coroutine cancels the call.
 */
package network

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Runs the call on OkHttp's dispatcher; a failure or a response other than 2xx throws IOException. */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            if (response.isSuccessful) {
                continuation.resume(response)
            } else {
                // The caller never receives this response, so its body is closed here; a 404, for
                // example, ends as IOException("HTTP 404").
                response.close()
                continuation.resumeWithException(IOException("HTTP " + response.code))
            }
        }

        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }
    })
}
