package http

import network.await
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** The push server calls: a JSON POST, and running it. */
object ArrayUtils {
    fun postJson(client: OkHttpClient, url: String, json: String): Call =
        client.newCall(Request.Builder().url(url).post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build())

    /** Runs the call; a failure or a response other than 2xx throws IOException. */
    suspend fun await(call: Call): Response = call.await().also { it.close() }
}
