package kr.co.sysavan.pinkfongid.membership.data.source.remote

import app.config.ConfigHolder
import com.google.gson.Gson
import com.google.gson.JsonParseException
import gson.GsonConverterFactory
import kr.co.sysavan.pinkfongid.membership.data.Headers
import kr.co.sysavan.pinkfongid.membership.data.Result
import kr.co.sysavan.pinkfongid.membership.data.State
import kr.co.sysavan.pinkfongid.membership.data.source.remote.membership.MembershipApiService
import kr.co.sysavan.pinkfongid.membership.data.source.remote.product.ProductApiService
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/** The membership and product services, and the Retrofit set-up they share. */
object Api {
    lateinit var MEMBERSHIP: MembershipApiService
    lateinit var PRODUCT: ProductApiService

    /** A Retrofit builder with the config's timeout, the common headers and Gson; the caller sets the base URL. */
    @JvmStatic
    fun createBaseRetrofitBuilder(holder: ConfigHolder): Retrofit.Builder {
        val timeout = holder.config.timeout
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.MILLISECONDS)
            .readTimeout(timeout, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                Headers.commonHeaders().forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory(Gson()))
    }

    /** Runs one service call: a 2xx body is a Success, anything else the Error state it stands for. */
    suspend fun <T : Any> call(request: suspend () -> Response<T>): Result<T> =
        try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body) else Result.error(State.fromHttpCode(response.code()))
        } catch (e: InterruptedIOException) {
            Result.error(State.HttpRequestTimeout)
        } catch (e: IOException) {
            Result.error(State.NotConnectedToInternet)
        } catch (e: JsonParseException) {
            Result.error(State.ServerError)
        }
}
