/*
 * Provides one lazily built Retrofit client for RankingApi and runs calls against it, turning
 * thrown errors into ApiResult values. The three Lazy fields form a chain: the first callApi
 * builds the RankingApi, which builds Retrofit, which builds the OkHttp client. After that, every
 * call reuses the same instances.
 */
package app.network

import android.content.Context

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import java.io.File
import kotlin.coroutines.cancellation.CancellationException

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Hosts the Retrofit + OkHttp plumbing.
 */
class ApiClient(
  private val apiBaseUrl: String,
  private val appContext: Context,
) {
  private val okHttpClientLazy: Lazy<OkHttpClient> =
    lazy {
      val cache = File(appContext.cacheDir, "http")
      // 50 MiB (50 × 1024 × 1024 = 52,428,800 bytes) of response cache, kept in the "http" folder
      // under the app cache directory.
      val cacheSize = 50L * 1024L * 1024L
      // Interceptors run in the order they are added, so logging sees each request after
      // CookieAuthInterceptor has added its Cookie headers.
      OkHttpClient()
        .newBuilder()
        .addInterceptor(CookieAuthInterceptor())
        .cache(Cache(cache, cacheSize))
        .addInterceptor(
          HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
          },
        ).build()
    }

  private val retrofitLazy: Lazy<Retrofit> =
    lazy {
      Retrofit
        .Builder()
        .baseUrl(apiBaseUrl)
        .client(requireOkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
    }

  private val rankingApiLazy: Lazy<RankingApi> =
    lazy {
      requireRetrofit().create(RankingApi::class.java)
    }

  /**
   * Any Exception from the call, including HTTP and parsing errors, becomes a Failure instead of
   * propagating; a cancellation of the calling coroutine still propagates.
   */
  suspend fun <T> callApi(block: suspend RankingApi.() -> T): ApiResult<T> =
    try {
      val result = getRankingApi().block()
      ApiResult.Success(result)
    } catch (ex: CancellationException) {
      // CancellationException is itself an Exception, so without this rethrow the next catch would
      // turn a coroutine cancellation into a Failure.
      throw ex
    } catch (ex: Exception) {
      ApiResult.Failure(ex)
    }

  private fun getRankingApi(): RankingApi = rankingApiLazy.value

  private fun requireRetrofit(): Retrofit = retrofitLazy.value

  private fun requireOkHttpClient(): OkHttpClient = okHttpClientLazy.value
}
