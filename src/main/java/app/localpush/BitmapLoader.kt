/*
 * Loads a Bitmap from an https URL, an app asset or any other URI string. invoke opens the stream
 * through getInputStream, decodes it and closes it with use. Every failure is logged and becomes
 * null instead of propagating.
 */
package app.localpush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import network.await
import app.util.newGetCall
import kr.co.sysavan.sscore.AppContextHolder
import java.io.IOException
import java.io.InputStream

class BitmapLoader(private val imagePath: String) {

    suspend operator fun invoke(): Bitmap? {
        // runCatching wraps both opening and decoding, so a failed HTTP call, an empty body or a
        // missing asset all end in onFailure.
        return runCatching {
            getInputStream().use {
                BitmapFactory.decodeStream(it)
            }
        }.fold(onSuccess = {
            it
        }, onFailure = {
            PushNotificationHelper.logger.error("", it)
            null
        })
    }

    private suspend fun getInputStream(): InputStream? {
        return when {
            // Only the exact https prefix matches here, so a plain http string falls through to
            // the content resolver branch.
            imagePath.startsWith("https://") -> AppContextHolder.httpClient.newGetCall(imagePath).await().body?.byteStream()
                ?: throw IOException("Body is empty")
            imagePath.startsWith("file:///android_asset/") -> AppContextHolder.sharedApplication.assets.open(
                imagePath.removePrefix("file:///android_asset/")
            )
            else -> AppContextHolder.sharedApplication.contentResolver.openInputStream(
                Uri.parse(imagePath)
            )
        }
    }
}
