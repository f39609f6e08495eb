package app.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.emoji2.text.t

import appauth.AuthConfiguration
import appauth.AuthRequest
import appauth.AuthRequestBuilder
import appauth.AuthorizationResponse
import appauth.Config
import appauth.RegistrationResponse
import appauth.TokenError
import appauth.TokenErrorCode
import appauth.TokenRequest
import appauth.TokenResponse
import appauth.TokenResponseHandler

import appinfo.AppInfo

import connection.DefaultConnectionBuilder

import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import kr.co.sysavan.pinkfongid.PIDManagementActivity
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.Logger2

import logging.Logger

import okhttp3.FormBody
import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject

import params.ParamsProcessor

import service.AuthServiceFactory

import token.TokenRequestBuilder

import util.JsonUtil

object PidAuthManager {
    fun disconnectBrowser() {
        // The flag set below guards against running the disconnect twice on the same instance.
        browserManager?.takeIf { !it.a_3 }?.apply {
            val tabManager = d
            // Unbinding and clearing the client happen under the tab manager's lock, so they are
            // not interleaved with other code locking it.
            synchronized(tabManager) {
                val connection = tabManager.connection
                if (connection != null) {
                    tabManager.contextRef.get()?.unbindService(connection)
                    tabManager.client.set(null)
                    Logger.debug("CustomTabsService is disconnected")
                }
            }
            a_3 = true
        }
        // This is cleared unconditionally, so the next getBrowserManager call builds a fresh
        // instance.
        browserManager = null
    }

    /**
     * This always forces a network refresh. The callback runs on an IO dispatcher thread, not the
     * main thread.
     */
    fun requestAccessToken(callback: TokenCallback) {
        scope.launch {
            callback.onResult(fetchAccessToken(true, null))
        }
    }

    /**
     * The preferences are opened on first use, so the application context must be available by
     * then.
     */
    private val prefsLazy = lazy<SharedPreferences> {
        AppContextHolder.getSharedApplication().getSharedPreferences("pid_auth", Context.MODE_PRIVATE)
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val logger = Logger2.create {}

    private lateinit var pidConfig: PidConfig

    @Volatile
    private var tokenExpiry: Long = 0
    private var lastUpdateTime: Long = 0

    @Volatile
    private var cachedKey: String=""

    private val authStateFlow = MutableStateFlow(UserState(0, "", false))

    private var browserManager: t? = null

    /**
     * The instance is created lazily and cached. pidConfig must already be initialized, and its
     * browserChecker must be non-null, otherwise this throws.
     */
    @Synchronized
    private fun getBrowserManager(): t {
        browserManager?.let { return it }
        val browserMatcher = Objects.requireNonNull(pidConfig.browserChecker, "browserMatcher cannot be null")
        return AuthServiceFactory.create(
            AppContextHolder.getSharedApplication(),
            AuthConfiguration(browserMatcher, DefaultConnectionBuilder.INSTANCE, false)
        ).also {
            browserManager = it
        }
    }

    private val authState = AtomicReference<TokenResponseHandler>()
    val state: TokenResponseHandler
        get() = authState.get()


    fun createAuthIntent(forceSignup: Boolean): Intent {
        val authRequestBuilder = AuthRequestBuilder(
            pidConfig.createAuthRequest(), pidConfig.clientId, pidConfig.redirectUri
        )

        val map = mutableMapOf<String, String>().apply {
            putAll(getAppParams())
            putAll(getUtmParams())
            // go_signup is added only when true, and is otherwise absent.
            if (forceSignup) put("go_signup", true.toString())
        }
        authRequestBuilder.additionalParameters =
            ParamsProcessor.checkAdditionalParams(map, AuthRequest.BUILT_IN_PARAMS)
        val authRequest = AuthRequest(
            authRequestBuilder.config,
            authRequestBuilder.clientId,
            authRequestBuilder.responseType,
            authRequestBuilder.redirectUri,
            null,
            null,
            null,
            null,
            null,
            authRequestBuilder.state,
            authRequestBuilder.nonce,
            authRequestBuilder.codeVerifier,
            authRequestBuilder.codeVerifierChallenge,
            authRequestBuilder.codeVerifierChallengeMethod,
            null,
            null,
            null,
            Collections.unmodifiableMap(HashMap(authRequestBuilder.additionalParameters))
        )
        val authIntent = Intent(
            AppContextHolder.getSharedApplication(),
            PIDManagementActivity::class.java
        )
        // The request travels to the activity as a JSON string extra under "authRequest".
        authIntent.putExtra("authRequest", authRequest.toJsonString())
        return authIntent
    }


    private val mutex = Mutex()

    private fun getAppParams() = mapOf(
        "app_bundle_or_pkg" to AppContextHolder.getSharedApplication().packageName,
        "app_version" to AppInfo.packageInfo(AppContextHolder.getSharedApplication()).versionName
    )

    private fun getUtmParams(): Map<String, String> {
        val pkg = AppContextHolder.getSharedApplication().packageName
        val prefixCandidates = listOf(
            "publisher.example",
            "com.publisher.",
            "studio.example",
            "kr.co.studio.",
            "kr.co.stuido."
        )
        // only the first matching prefix is stripped
        val gameName = (prefixCandidates.firstOrNull { pkg.startsWith(it) }
            ?.let { prefix -> pkg.substring(prefix.length) } ?: pkg).let { name ->
            val androidIdx = name.indexOf("_android")
            if (androidIdx != -1) name.substring(0, androidIdx) else name
        }
        // Package names containing both markers resolve to "googleplay", because that check runs
        // first.
        val source = "app_" + when {
            pkg.contains("googlemarket") || pkg.contains("googleplay") -> "googleplay"
            pkg.contains("amazon") -> "amazon"
            else -> "androidUnknown"
        }
        return mapOf(
            "utm_source" to gameName,
            "utm_medium" to source
        )

    }

    /**
     * Login status depends only on a non-empty refresh token, not on whether an access token is
     * still valid.
     */
    val isLoggedIn: Boolean get() = !state.refreshToken.isNullOrEmpty()

    fun saveAuthState(state: TokenResponseHandler) {
        val prefs = prefsLazy.value
        prefs.edit {
            val jsonObject = JSONObject().apply {
                JsonUtil.putIfNotNull(this, "refreshToken", state.refreshToken)
                JsonUtil.putIfNotNull(this, "scope", state.scope)
                state.config?.let { config: Config -> JsonUtil.put(this, "config", config.toJson()) }
                state.error?.let { app: TokenError -> JsonUtil.put(this, "mAuthorizationException", app.toJson()) }
                state.response?.let { response: AuthorizationResponse -> JsonUtil.put(this, "lastAuthorizationResponse", response.toJson()) }
                state.tokenResponse?.let { response: TokenResponse ->
                    JsonUtil.put(this, "mLastTokenResponse", JSONObject().apply {
                        JsonUtil.put(this, "request", JSONObject().apply {
                            JsonUtil.put(this, "configuration", response.request.config.toJson())
                            JsonUtil.put(this, "clientId", response.request.clientId)
                            JsonUtil.putIfNotNull(this, "nonce", response.request.nonce)
                            JsonUtil.put(this, "grantType", response.request.grantType)
                            JsonUtil.putIfNotNull(this, "redirectUri", response.request.redirectUri)
                            JsonUtil.putIfNotNull(this, "scope", response.request.scope)
                            JsonUtil.putIfNotNull(this, "authorizationCode", response.request.authorizationCode)
                            JsonUtil.putIfNotNull(this, "refreshToken", response.request.refreshToken)
                            JsonUtil.putIfNotNull(this, "codeVerifier", response.request.codeVerifier)
                            JsonUtil.put(this, "additionalParameters", JsonUtil.mapToJsonObject(response.request.additionalParameters))
                        })
                        JsonUtil.putIfNotNull(this, "token_type", response.tokenType)
                        JsonUtil.putIfNotNull(this, "access_token", response.accessToken)
                        JsonUtil.putIfNotNull(this, "expires_at", response.expiresAt)
                        JsonUtil.putIfNotNull(this, "id_token", response.idToken)
                        JsonUtil.putIfNotNull(this, "refresh_token", response.refreshToken)
                        JsonUtil.putIfNotNull(this, "scope", response.scope)
                        JsonUtil.put(this, "additionalParameters", JsonUtil.mapToJsonObject(response.additionalParameters))
                    })
                }
                state.registration?.let { app: RegistrationResponse ->
                    JsonUtil.put(this, "lastRegistrationResponse", JSONObject().apply {
                        JsonUtil.put(this, "request", JSONObject().apply {
                            JsonUtil.put(this, "redirect_uris", JsonUtil.toJsonArray(app.request.redirectUris))
                            // The application type is always written as "native", whatever the
                            // request held.
                            JsonUtil.put(this, "application_type", "native")
                            app.request.responseTypes?.let { responseTypes ->
                                JsonUtil.put(this, "response_types", JsonUtil.toJsonArray(responseTypes))
                            }
                            app.request.grantTypes?.let { grantTypes ->
                                JsonUtil.put(this, "grant_types", JsonUtil.toJsonArray(grantTypes))
                            }
                            JsonUtil.putIfNotNull(this, "subject_type", app.request.subjectType)
                            JsonUtil.putIfNotNull(this, "jwks_uri", app.request.jwksUri)
                            app.request.jwks?.let { jwks ->
                                try {
                                    put("jwks", jwks)
                                } catch (e: JSONException) {
                                    // put cannot fail for a non-null value here, so a
                                    // JSONException is rethrown as an IllegalStateException
                                    // instead of being declared.
                                    throw IllegalStateException("JSONException thrown in violation of contract", e)
                                }
                            }
                            JsonUtil.putIfNotNull(this, "token_endpoint_auth_method", app.request.tokenEndpointAuthMethod)
                            JsonUtil.put(this, "configuration", app.request.config.toJson())
                            JsonUtil.put(this, "additionalParameters", JsonUtil.mapToJsonObject(app.request.additionalParameters))
                        })
                        JsonUtil.put(this, "client_id", app.clientId)
                        JsonUtil.putIfNotNull(this, "client_id_issued_at", app.clientIdIssuedAt)
                        JsonUtil.putIfNotNull(this, "client_secret", app.clientSecret)
                        JsonUtil.putIfNotNull(this, "client_secret_expires_at", app.clientSecretExpiresAt)
                        JsonUtil.putIfNotNull(this, "registration_access_token", app.registrationAccessToken)
                        JsonUtil.putIfNotNull(this, "registration_client_uri", app.registrationClientUri)
                        JsonUtil.putIfNotNull(this, "token_endpoint_auth_method", app.tokenEndpointAuthMethod)
                        JsonUtil.put(this, "additionalParameters", JsonUtil.mapToJsonObject(app.additionalParameters))
                    })
                }
            }

            // The whole state is stored as a single JSON string under "state" in the "pid_auth"
            // preferences. The KTX edit block applies it asynchronously.
            putString("state", jsonObject.toString())
        }
        // The in-memory state is replaced only after the preferences write has been queued.
        authState.set(state)
    }

    suspend fun persistAuthState() {
        withContext(Dispatchers.IO) {
            saveAuthState(state)
        }
    }

    suspend fun resetAuthState() {
        withContext(Dispatchers.IO) {
            saveAuthState(TokenResponseHandler())
        }
    }


    /**
     * Overwrites the stored refresh token, user id and email with empty values instead of removing
     * the keys.
     */
    private fun clearUserData() {
        PidProviderUtil.newValues().apply {
            put("REFRESH_TOKEN", "")
            put("USERID", 0L)
            put("EMAIL", "")
        }.let {
            PidProviderUtil.savePrefs(it, true)
        }
    }

    fun handleAuthResponse(authResponse: AuthorizationResponse?, authException: TokenError?) {
        state.let {
            // Exactly one of the two arguments must be non-null, otherwise this throws
            // IllegalArgumentException.
            require(authException == null xor (authResponse == null)) { "exactly one of authResponse or authException should be non-null" }
            if (authException != null) {
                // Only errors of type 1 are stored. Other error types leave the fields unchanged,
                // but the state is still saved below.
                if (authException.type == 1) {
                    it.error = authException
                }
            } else {
                // A new authorization response discards the previous config, tokens and error.
                it.response = authResponse
                it.config = null
                it.tokenResponse = null
                it.refreshToken = null
                it.error = null

                // The response scope takes precedence, and the request scope is the fallback.
                it.scope = authResponse?.scope ?: authResponse?.request?.scope
            }

            saveAuthState(it)
        }
    }

    suspend fun fetchAccessToken(
        force: Boolean,
        additionalParams: Map<String, String>?
    ): TokenResult {
        return runCatching {
            // The mutex serializes refreshes, so concurrent callers run one token request at a
            // time, and later callers see the state the earlier one saved.
            mutex.withLock {
                if (!force) {
                    val currentState = state
                    val expiresAt = currentState.expiresAt
                    // refresh one minute before the access token expires
                    val needsRefresh = if (expiresAt == null) {
                        // With no expiry recorded, the cached token counts as fresh for as long as
                        // one exists.
                        currentState.accessToken == null
                    } else {
                        // Refresh when the token expires within the next minute. For example,
                        // expiresAt = now + 30_000 triggers a refresh, while now + 90_000 returns
                        // the cached token.
                        expiresAt <= System.currentTimeMillis() + 60_000L
                    }
                    if (!needsRefresh) {
                        val currentAccessToken = state.accessToken
                        if (currentAccessToken != null) {
                            return@withLock TokenResult(currentAccessToken, null)
                        }
                    }
                }
                // A missing refresh token throws here. Like every other throw in this block,
                // runCatching turns it into a TokenResult with an empty token and a PidError.
                if (state.refreshToken == null) {
                    throw TokenError.fromTemplate(
                        TokenErrorCode.MISSING_REFRESH_TOKEN,
                        IllegalStateException("No refresh token available and token have expired")
                    )
                }
                val queryParams = buildMap {
                    putAll(getAppParams())
                    // Caller parameters are added after the app parameters, so a caller key with
                    // the same name replaces the app value.
                    additionalParams?.let { putAll(it) }
                }
                val tokenRequestBuilder = TokenRequestBuilder(pidConfig.createAuthRequest(), pidConfig.clientId).apply {
                    grantType = "refresh_token"
                    val currentRefreshToken = state.refreshToken
                    if (currentRefreshToken != null) {
                        // An empty, non-null refresh token fails this require, which also surfaces
                        // as an error result rather than escaping.
                        require(currentRefreshToken.isNotEmpty()) { "refresh token cannot be empty if defined" }
                    }
                    refreshToken = currentRefreshToken
                    additionalParameters = ParamsProcessor.checkAdditionalParams(queryParams, TokenRequest.BUILT_IN_PARAMS)
                }

                val tokenRequest = tokenRequestBuilder.build()
                // This bridges the callback to a suspend call. The continuation must be resumed
                // exactly once, or the coroutine stays suspended while holding the mutex.
                val (tokenResponse, tokenError) = suspendCoroutine<Pair<TokenResponse?, TokenError?>> { cont ->
                    getBrowserManager().i(tokenRequest) { result, ex ->
                        cont.resume(result to ex)
                    }
                }

                // The state is updated and persisted before any error is rethrown, so a failed
                // refresh is still recorded in the saved state.
                withContext(Dispatchers.IO) {
                    saveAuthState(state.apply { update(tokenResponse, tokenError) })
                }
                if (tokenError != null) {
                    throw tokenError
                }
                return@withLock TokenResult(state.accessToken!!, null)
            }
        }.getOrElse { e ->
            TokenResult("", PidError.fromThrowable(e))
        }
    }




    suspend fun revokeSession(pidLogout: Boolean) {
        // The access token and refresh token are read before the local state is reset, because
        // resetAuthState replaces the state that holds them.
        val accessToken = if (pidLogout) fetchAccessToken(false, null).accessToken else ""
        val refToken = state.refreshToken
        clearUserData()
        resetAuthState()
        // Without a server logout, or when no access token could be obtained, only local data is
        // cleared and no request is sent.
        if (!pidLogout || accessToken.isEmpty()) {
            return
        }
        runCatching {
            val params = mutableMapOf(
                "client_id" to pidConfig.clientId,
                "refresh_token" to (refToken ?: "")
            )
            params.putAll(getAppParams())
            val formBuilder = FormBody.Builder()
            for ((key, value) in params) {
                formBuilder.add(key, value)
            }
            val request = Request.Builder()
                .url(pidConfig.logoutEndpoint.toString())
                .addHeader("Authorization", "Bearer $accessToken")
                .post(formBuilder.build())
                .build()
            val response = JsonUtil.await(AppContextHolder.getHttpClient().newCall(request))
            val bodyText = response.body()!!.string()
            logger.info(bodyText, null)
        }.onFailure {
            logger.warning("", it)
        }

    }
}
