package app.util

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** A GET call for the given URL (BitmapLoader's picture download). */
fun OkHttpClient.newGetCall(url: String): Call = newCall(Request.Builder().url(url).get().build())
