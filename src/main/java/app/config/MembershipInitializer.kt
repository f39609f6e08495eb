/*
 * Sets up the membership SDK entirely inside the constructor. It fills SdkState, creates the
 * membership and product Retrofit services, picks the store whose class is present, sets common
 * request headers, configures PidAuthManager and restores its auth state, then builds the store
 * use case. Each step writes shared singletons (SdkState, Api, Market, Headers, PidAuthManager)
 * that later steps read. The PID config must be set before a fresh AuthState is built from it, and
 * Market.INSTANCE must be set before Market.current() selects a use case.
 */
package app.config

import android.content.Context
import android.os.Build
import app.amazon.AmazonMembershipUseCase
import app.auth.PidAuthManager
import app.auth.PidConfig
import app.auth.PidConfigInitJob
import app.auth.LoadSessionCoroutine
import app.common.getPackageInfoCompat
import app.common.launchTask
import app.common.runBlockingTask
import app.di.RepositoryProvider
import app.google.GoogleMembershipUseCase
import app.membership.MembershipHelper
import user.UserInfoProvider
import kr.co.sysavan.pinkfongid.membership.Google
import kr.co.sysavan.pinkfongid.membership.data.Headers
import kr.co.sysavan.pinkfongid.membership.data.Market
import kr.co.sysavan.pinkfongid.membership.data.MarketManager
import kr.co.sysavan.pinkfongid.membership.data.source.remote.Api
import kr.co.sysavan.pinkfongid.membership.data.source.remote.membership.MembershipApiService
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.ProductApiService
import kr.co.sysavan.pinkfongid.membership.data.source.remote.user.UserRemoteImpl
import kr.co.sysavan.sscore.AppContextHolder
import kr.co.sysavan.sscore.SdkState
import net.openid.appauth.AuthState
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class MembershipInitializer(context: Context, holder: ConfigHolder) {
    val packageInfo = context.packageManager.getPackageInfoCompat(context.packageName, 0)

    init {
        // init SdkState
        SdkState.appKey = packageInfo.packageName
        SdkState.enabled = holder.config.isTest

        // init core network api
        Api.MEMBERSHIP = Api.createBaseRetrofitBuilder(holder).apply {
            // The !! makes a missing meta entry throw NullPointerException during construction, as
            // do the product and pid.base_url lookups.
            baseUrl(AppContextHolder.appMetaItem.getString("membership.url")!!)
        }.build().create(MembershipApiService::class.java)
        Api.PRODUCT = Api.createBaseRetrofitBuilder(holder).apply {
            baseUrl(AppContextHolder.appMetaItem.getString("membership.product_url")!!)
        }.build().create(ProductApiService::class.java)

        // pick the first market whose store class is on the classpath
        val markets = arrayOf(Market.AMAZON, Market.GOOGLE_PLAY)
        val candidates = ArrayList<String>()
        // Markets are tried in array order, Amazon first, so Amazon wins when both classes load.
        // Market.onMarketFound still runs for every market whose class loads, not only the chosen
        // one; if none loads, construction throws ClassNotFoundException.
        for (market in markets) {
            val className = try {
                Class.forName(market.className).name.also { Market.onMarketFound(market) }
            } catch (e: ClassNotFoundException) {
                null
            }
            if (className != null) {
                candidates.add(className)
            }
        }
        if (candidates.isEmpty()) {
            throw ClassNotFoundException()
        }
        val googleClassName = candidates.first()
        // The first candidate needs a public no-arg constructor and must be a Google; any failure
        // here surfaces as a plain IllegalStateException.
        val googleInstance: Google = try {
            Class.forName(googleClassName).getConstructor().newInstance() as Google
        } catch (e: Exception) {
            throw IllegalStateException()
        }
        // The store's managerClass is built reflectively through its Context constructor with the
        // application context and becomes Market.INSTANCE.
        Market.INSTANCE = (googleInstance.managerClass.getConstructor(Context::class.java).newInstance(context.applicationContext.applicationContext) as MarketManager)

        // init common headers
        Headers.commonHeaders().clear()
        // Clearing first means a repeated initialization replaces the header values instead of
        // merging them. The timezone entry is the current UTC offset in whole hours by integer
        // division: +9:00 gives 32400000 / 3600000 = 9, while +5:30 gives 19800000 / 3600000 = 5.
        Headers.commonHeaders().putAll(
            mapOf(
                "pfm-app_ver" to packageInfo.versionName.toString(),
                "pfm-app_pkg_name" to packageInfo.packageName,
                "pfm-lang" to Locale.getDefault().language,
                "pfm-country" to Locale.getDefault().country,
                "pfm-timezone" to TimeZone.getDefault().let { zone -> (zone.getOffset(Calendar.getInstance(zone).timeInMillis) / 3600000).toString() },
                "pfm-os" to "android",
                "pfm-os_ver" to Build.VERSION.SDK_INT.toString(),
            )
        )

        PidAuthManager.config = when (holder.config.isTest) {
            true -> PidConfig(
                context.applicationContext.applicationContext,
                AppContextHolder.appMetaItem.getString("pid.base_url")!!,
            )

            false -> PidConfig(
                context.applicationContext.applicationContext,
                AppContextHolder.appMetaItem.getString("pid.base_url")!!,
            )
        }
        PidAuthManager.disconnectBrowser()

        // A saved state is restored only when nothing is held in memory yet. JSON under "state"
        // that fails to parse is logged and dropped; both that case and a missing entry fall back
        // to a new AuthState built from the config assigned above.
        if (PidAuthManager.authState.get() == null) {
            val jsonString = PidAuthManager.prefs.value.getString("state", null)
            val currentState = when {
                jsonString != null -> {
                    val jsonResult = jsonString.runCatching { AuthState.jsonDeserialize(jsonString) }
                    if (jsonResult.exceptionOrNull() != null) {
                        PidAuthManager.logger.e("Failed to deserialize stored auth state - discarding", null)
                    }
                    jsonResult.getOrNull()
                }

                else -> null
            }.let { jsonState ->
                jsonState ?: AuthState(PidAuthManager.config.createAuthRequest())
            }
            PidAuthManager.authState.set(currentState)
        }

        runBlockingTask(LoadSessionCoroutine(null))
        PidAuthManager.scope.launchTask(block = PidConfigInitJob())

        // Assigned before the store is built, because both use cases pass
        // SdkState.currentAuthManager() to their UserRemoteImpl.
        SdkState.authManager = PidAuthManager

        // Only Google Play and Amazon get a use case, and any other market throws. SdkState.store
        // receives the MembershipHelper that wraps the chosen use case, not the use case itself.
        SdkState.store = when (Market.current()) {
            Market.GOOGLE_PLAY -> GoogleMembershipUseCase(
                membership = RepositoryProvider.provideMembership(context.applicationContext),
                removeRepository = RepositoryProvider.provideRemoteRepository(),
                userInfoProvider = UserInfoProvider(UserRemoteImpl(SdkState.currentAuthManager()))
            )

            Market.AMAZON -> AmazonMembershipUseCase(
                membership = RepositoryProvider.provideMembership(context.applicationContext),
                removeRepository = RepositoryProvider.provideRemoteRepository(),
                userInfoProvider = UserInfoProvider(UserRemoteImpl(SdkState.currentAuthManager()))
            )

            else -> throw IllegalStateException("Market not found when initialize membership usecase")
        }.let { usecase ->
            MembershipHelper(usecase = usecase, api = RepositoryProvider.provideApi(context.applicationContext))
        }
    }
}
