/*
 * Runs an OAuth/OpenID session through AppAuth: it builds the authorization intent, keeps the
 * AuthState in memory and as JSON in private shared preferences, refreshes access tokens, and ends
 * sessions with an optional server logout. saveAuthState writes preferences first and then the
 * AtomicReference that the state getter reads, so it must run before anything reads state. config
 * must also be assigned before any method that builds requests. Token work runs on scope and is
 * serialized by a mutex, so concurrent callers never refresh twice. Errors come back inside
 * TokenResult rather than being thrown.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.edit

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
import kr.co.sysavan.sscore.TaggedLogger

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import net.openid.appauth.connectivity.DefaultConnectionBuilder

import okhttp3.FormBody
import okhttp3.Request

object PidAuthManager {
    @JvmStatic
    fun disconnectBrowser() {
        // dispose() unbinds the custom tab service once; a disposed instance is not reused.
        browserManager?.dispose()
        // Clearing the field makes the next getBrowserManager call build a fresh service.
        browserManager = null
    }

    /**
     * Always forces a refresh, and calls the callback on the scope's IO thread rather than on the
     * main thread.
     */
    fun requestAccessToken(callback: PidConfigHolder) {
        scope.launch {
            callback.onTokenResult(fetchAccessToken(true, null))
        }
    }

    /**
     * Gets a token, refreshed only when it is about to expire, and hands it to the callback on the
     * main thread.
     */
    fun launchAuthTask(callback: PidConfigHolder) {
        scope.launch {
            val result = fetchAccessToken(false, null)
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, NotifyTokenCoroutine(callback, result, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    private val prefsLazy = lazy<SharedPreferences> {
        AppContextHolder.sharedApplication.getSharedPreferences("pid_auth", Context.MODE_PRIVATE)
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField
    val logger = TaggedLogger("PidAuthManager")

    /**
     * Read by createAuthIntent, getBrowserManager, fetchAccessToken and the logout request;
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var config: PidConfig

    @JvmField @Volatile
    var tokenExpiry: Long = 0
    @JvmField
    var lastUpdateTime: Long = 0

    @JvmField @Volatile
    var cachedKey: String=""

    @JvmField
    val authStateFlow = MutableStateFlow(UserState(0, "", false))

    private var browserManager: AuthorizationService? = null

    /**
     * Synchronized on the object, so concurrent first calls share one service, which is cached
     * until disconnectBrowser; requireNonNull throws NullPointerException when config has no
     * browserChecker.
     */
    @Synchronized
    fun getBrowserManager(): AuthorizationService {
        browserManager?.let { return it }
        val browserMatcher = Objects.requireNonNull(config.browserChecker, "browserMatcher cannot be null")
        return AuthorizationService(
            AppContextHolder.sharedApplication,
            AppAuthConfiguration.Builder().setBrowserMatcher(browserMatcher)
                .setConnectionBuilder(DefaultConnectionBuilder.INSTANCE).setSkipIssuerHttpsCheck(false).build()
        ).also {
            browserManager = it
        }
    }

    /**
     * Starts empty; the state getter reads it, so saveAuthState must have set it before any caller
     * touches state.
     */
    @JvmField
    val authState = AtomicReference<AuthState>()
    @JvmStatic
    @get:JvmName("getAuthState")
    val state: AuthState
        get() = authState.get()

    @JvmField
    val instance = this
    /**
     * Exposes the Lazy itself; callers need .value to get the SharedPreferences.
     */
    @JvmField
    val prefs = prefsLazy


    @JvmStatic
    fun createAuthIntent(forceSignup: Boolean): Intent {
        val authRequestBuilder = AuthorizationRequest.Builder(
            config.createAuthRequest(), config.clientId, ResponseTypeValues.CODE, config.redirectUri
        )

        // Later puts override earlier keys: app params, then UTM params, then go_signup="true"
        // when forceSignup is set.
        val map = mutableMapOf<String, String>().apply {
            putAll(getAppParams())
            putAll(getUtmParams())
            if (forceSignup) put("go_signup", true.toString())
        }
        // The builder checks the parameters against AuthorizationRequest's built-in ones.
        val authRequest = authRequestBuilder.setAdditionalParameters(map).build()
        val authIntent = Intent(
            AppContextHolder.sharedApplication,
            PIDManagementActivity::class.java
        )
        // The request travels as JSON in the "authRequest" extra for PIDManagementActivity to
        // read.
        authIntent.putExtra("authRequest", authRequest.jsonSerializeString())
        return authIntent
    }


    private val mutex = Mutex()

    /**
     * The app's own package name and versionName, sent with authorization, token refresh and
     * logout requests.
     */
    @JvmStatic
    fun getAppParams() = mapOf(
        "app_bundle_or_pkg" to AppContextHolder.sharedApplication.packageName,
        "app_version" to AppContextHolder.sharedApplication.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
    )

    /**
     * Example: "com.publisher.game_android_googleplay" loses the prefix to give
     * "game_android_googleplay", is cut at "_android" to "game", and gets utm_medium
     * "app_googleplay"; with no matching prefix, the whole package name is used.
     */
    @JvmStatic
    fun getUtmParams(): Map<String, String> {
        val pkg = AppContextHolder.sharedApplication.packageName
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
        // Runs on the full package name, in order, so a name containing both "googleplay" and
        // "amazon" gets "app_googleplay".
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
     * Depends only on the refresh token; an expired or missing access token still counts as logged
     * in.
     */
    @JvmStatic
    val isLoggedIn: Boolean get() = !state.refreshToken.isNullOrEmpty()

    @JvmStatic
    fun saveAuthState(state: AuthState) {
        val prefs = prefsLazy.value
        // edit defaults to apply, so the disk write is queued asynchronously while the in-memory
        // reference updates right away.
        prefs.edit {
            putString("state", state.jsonSerializeString())
        }
        authState.set(state)
    }

    /**
     * Rewrites the current in-memory state, for use after it has been mutated in place.
     */
    suspend fun persistAuthState() {
        withContext(Dispatchers.IO) {
            saveAuthState(state)
        }
    }

    suspend fun resetAuthState() {
        withContext(Dispatchers.IO) {
            // An empty AuthState has no refresh token, so isLoggedIn turns false.
            saveAuthState(AuthState())
        }
    }


    fun clearUserData() {
        // Overwrites the stored refresh token, user id and email with empty or zero values.
        PidProviderUtil.newValues().apply {
            put("REFRESH_TOKEN", "")
            put("USERID", 0L)
            put("EMAIL", "")
        }.let {
            PidProviderUtil.savePrefs(it, true)
        }
    }

    /**
     * Mutates the shared state in place without taking the mutex, then persists it.
     */
    fun handleAuthResponse(authResponse: AuthorizationResponse?, authException: AuthorizationException?) {
        state.let {
            // Exactly one of the two arguments must be non-null, otherwise this throws
            // IllegalArgumentException. Only OAuth authorization errors are stored; a new
            // authorization response discards the previous config, tokens and error.
            it.update(authResponse, authException)
            saveAuthState(it)
        }
    }

    /**
     * Returns the cached token when still valid; otherwise it refreshes with the refresh token.
     * Any throwable, including an unset config, becomes TokenResult("", error).
     */
    suspend fun fetchAccessToken(
        force: Boolean,
        additionalParams: Map<String, String>?
    ): TokenResult {
        return runCatching {
            mutex.withLock {
                if (!force) {
                    val currentState = state
                    val expiresAt = currentState.accessTokenExpirationTime
                    // refresh one minute before the access token expires
                    val needsRefresh = if (expiresAt == null) {
                        currentState.accessToken == null
                    } else {
                        expiresAt <= System.currentTimeMillis() + 60_000L
                    }
                    if (!needsRefresh) {
                        val currentAccessToken = state.accessToken
                        if (currentAccessToken != null) {
                            return@withLock TokenResult(currentAccessToken, null)
                        }
                    }
                }
                // Also reached with force=true, so a forced refresh without a refresh token yields
                // a CLIENT_ERROR result.
                if (state.refreshToken == null) {
                    throw AuthorizationException.fromTemplate(
                        AuthorizationException.AuthorizationRequestErrors.CLIENT_ERROR,
                        IllegalStateException("No refresh token available and token have expired")
                    )
                }
                val queryParams = buildMap {
                    putAll(getAppParams())
                    // Caller parameters go in after the app params and override any shared keys.
                    additionalParams?.let { putAll(it) }
                }
                val tokenRequestBuilder = TokenRequest.Builder(config.createAuthRequest(), config.clientId).apply {
                    setGrantType("refresh_token")
                    // An empty, non-null refresh token fails the builder's check, which also
                    // surfaces as an error result rather than escaping.
                    setRefreshToken(state.refreshToken)
                    setAdditionalParameters(queryParams)
                }

                val tokenRequest = tokenRequestBuilder.build()
                // Bridges AppAuth's callback into the coroutine; the mutex stays held while the
                // request is in flight.
                val (tokenResponse, tokenError) = suspendCoroutine<Pair<TokenResponse?, AuthorizationException?>> { cont ->
                    getBrowserManager().performTokenRequest(tokenRequest) { result, ex ->
                        cont.resume(result to ex)
                    }
                }

                // The state is saved whether the request succeeded or failed; on failure the error
                // is then thrown and turned into an error result.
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




    /**
     * Local user data and auth state are always wiped. The server logout is skipped when pidLogout
     * is false or no access token could be obtained.
     */
    suspend fun revokeSession(pidLogout: Boolean) {
        // Obtained before the reset, because resetAuthState drops the tokens; refToken is captured
        // for the same reason.
        val accessToken = if (pidLogout) fetchAccessToken(false, null).token else ""
        val refToken = state.refreshToken
        clearUserData()
        resetAuthState()
        if (!pidLogout || accessToken.isEmpty()) {
            return
        }
        // Sends client_id, refresh_token and the app params as a form POST with a Bearer header;
        // failures are only logged and never thrown.
        runCatching {
            val params = mutableMapOf(
                "client_id" to config.clientId,
                "refresh_token" to (refToken ?: "")
            )
            params.putAll(getAppParams())
            val formBuilder = FormBody.Builder()
            for ((key, value) in params) {
                formBuilder.add(key, value)
            }
            val request = Request.Builder()
                .url(config.logoutUri.toString())
                .addHeader("Authorization", "Bearer $accessToken")
                .post(formBuilder.build())
                .build()
            // execute blocks, so it is moved onto the IO dispatcher.
            val response = withContext(Dispatchers.IO) { AppContextHolder.httpClient.newCall(request).execute() }
            val bodyText = response.body!!.string()
            logger.info(bodyText, null)
        }.onFailure {
            logger.warning("", it)
        }

    }
}
