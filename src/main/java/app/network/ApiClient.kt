package app.network

import android.content.Context

import dk.c0_2

import java.io.File

import lj.c_2
import lj.z_2

/**
 * Hosts the Retrofit + OkHttp plumbing.
 */
class ApiClient(
  private val apiBaseUrl: String,
  appContext: Context,
) {
  private val appContext = appContext

  /**
   * Built lazily so the cache directory and client are only created on first API use.
   */
  private val okHttpClientLazy: Lazy<z_2> =
    lazy {
      val cache = File(appContext.cacheDir, "http")
      // 50 MiB: 50 × 1024 × 1024 = 52,428,800 bytes.
      val cacheSize = 50L * 1024L * 1024L
      z_2()
        .B()
        .a(CookieAuthInterceptor())
        .c(c_2(cache, cacheSize))
        .a(
          zj.a_2().apply {
            d(zj.a_2.a_3.BASIC)
          },
        ).b()
    }

  private val retrofitLazy: Lazy<c0_2> =
    lazy {
      c0_2
        .b_2()
        .b(apiBaseUrl)
        .f(requireOkHttpClient())
        .a(ek.a_2.f())
        .d()
    }

  private val rankingApiLazy: Lazy<RankingApi> =
    lazy {
      requireRetrofit().b(RankingApi::class.java)
    }

  /**
   * Any Exception from the call, including HTTP and parsing errors, becomes a Failure instead of
   * propagating.
   */
  suspend fun <T> callApi(block: suspend RankingApi.() -> T): ApiResult<T> =
    try {
      val result = getRankingApi().block()
      ApiResult.Success(result)
    } catch (ex: Exception) {
      ApiResult.Failure(ex)
    }

  private fun getRankingApi(): RankingApi = rankingApiLazy.value

  private fun requireRetrofit(): c0_2 = retrofitLazy.value

  private fun requireOkHttpClient(): z_2 = okHttpClientLazy.value
}
