/*
 * The activity has two phases, kept apart by browserOpened. The first onResume opens the
 * authorization request in a browser. A later onResume reads the redirect that onNewIntent stored,
 * checks it, and exchanges the code for tokens. The flag survives recreation through the saved
 * state, so the browser is not opened twice.
 */
package kr.co.sysavan.pinkfongid

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.auth.ActivityCallback
import app.auth.PidAuthManager
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse

/**
 * Runs the browser step of the sign-in: opens the authorization request ("authRequest" extra) in
 * the browser, takes the redirect back (onNewIntent), exchanges the code for tokens and finishes
 * with RESULT_OK and "access_token", or RESULT_CANCELED and the error.
 */
class PIDManagementActivity : ComponentActivity() {
    companion object {
        const val STABILITY = 0
    }

    private lateinit var request: AuthorizationRequest
    private var browserOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "authRequest" extra must be present; without it the !! throws.
        request = AuthorizationRequest.jsonDeserialize(intent.getStringExtra("authRequest")!!)
        browserOpened = savedInstanceState?.getBoolean("browserOpened") ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("browserOpened", browserOpened)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one so onResume reads the redirect's data, not the
        // intent that started the activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (!browserOpened) {
            browserOpened = true
            val manager = PidAuthManager.getBrowserManager()
            val browser = manager.browserDescriptor
            val uri = request.toUri()
            // A Custom Tab is used when the descriptor asks for one, otherwise a plain VIEW
            // intent. With no descriptor the package is null and the system picks the app.
            val browserIntent = if (browser?.useCustomTab == true) manager.createCustomTabsIntentBuilder(uri).build().intent else Intent(Intent.ACTION_VIEW)
            startActivity(browserIntent.setPackage(browser?.packageName).setData(uri))
            return
        }
        val redirect = intent.data
        // A resume with no redirect data means the user came back without finishing.
        if (redirect == null) {
            // Back from the browser without a redirect: the user cancelled.
            setResult(RESULT_CANCELED, AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent())
            finish()
            PidAuthManager.disconnectBrowser()
            return
        }
        val response = AuthorizationResponse.Builder(request).fromUri(redirect).build()
        // An "error" query parameter is checked first. Then the states must match; for example,
        // state "a1" sent and "b2" returned gives STATE_MISMATCH.
        val error = when {
            redirect.getQueryParameter("error") != null -> AuthorizationException.fromOAuthRedirect(redirect)
            request.state != response.state -> AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH
            else -> null
        }
        if (error != null) {
            ActivityCallback(this).onTokenRequestCompleted(null, error)
            return
        }
        // The response is recorded before the code is exchanged; the callback finishes the
        // activity either way.
        PidAuthManager.handleAuthResponse(response, null)
        PidAuthManager.getBrowserManager().performTokenRequest(response.createTokenExchangeRequest(), ActivityCallback(this))
    }
}
