/*
 * Applies a token exchange result to the shared AuthState from PidAuthManager, saves it, then
 * mirrors the outcome into a copy of the stored preferences. A successful response stores the
 * refresh token and, when the ID token payload decodes, the user id and email claims. An
 * invalid_grant error blanks those three entries. Other errors leave the preferences unchanged.
 */
package app.auth

import android.content.ContentValues
import android.util.Base64
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse
import org.json.JSONObject

class TokenResponseUpdater(private val response: TokenResponse?, private val error: AuthorizationException?) {
    suspend fun update(): AuthState {
        val authState = PidAuthManager.state
        authState.update(response, error)
        PidAuthManager.saveAuthState(authState)
        var allPrefs = PidProviderUtil.allPrefs
        val contentValues: ContentValues = ContentValues(allPrefs)
        if (response != null) {
            contentValues.put("REFRESH_TOKEN", response.refreshToken)
            val idToken = response.idToken
            if (idToken != null && idToken.length != 0) {
                val idTokenParts = idToken.split('.')
                if (idTokenParts.size > 1) {
                    try {
                        // The second section of the ID token holds the JSON payload
                        val bytes: ByteArray = Base64.decode(idTokenParts[1], 8)
                        val dataInfo = JSONObject(String(bytes, Charsets.UTF_8))
                        val newId: Long = dataInfo.optLong("user_id", PidAuthManager.tokenExpiry)
                        contentValues.put("USERID", newId)
                        val newEmail: String = dataInfo.optString("email", PidAuthManager.cachedKey)
                        contentValues.put("EMAIL", newEmail)
                    } catch (throwable: Exception) {
                        PidAuthManager.logger.error("", throwable)
                    }
                }
            }
        } else {
            if (error != null && error.error == "invalid_grant") {
                PidAuthManager.logger.error("updateAfterTokenResponse. error: invalid_grant", null)
                contentValues.put("REFRESH_TOKEN", "")
                contentValues.put("USERID", 0L)
                contentValues.put("EMAIL", "")
            }
        }
        // ContentValues equality compares stored entries, so an unchanged result skips the write.
        if (contentValues != allPrefs) {
            PidProviderUtil.savePrefs(contentValues, true)
        }
        return authState
    }
}
