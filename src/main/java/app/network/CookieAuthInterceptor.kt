/*
 * Adds the WebView session's auth cookies to outgoing OkHttp requests. For each request it reads
 * the CookieManager cookies for the request URL and parses them. When the "authenticated" cookie
 * says true and a token or refresh-token cookie exists, it sends those cookies with the request.
 */
package app.network

import android.webkit.CookieManager

import java.net.HttpCookie

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class CookieAuthInterceptor(
    private val cookieManager: CookieManager = CookieManager.getInstance(),
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // No stored cookies for this URL means the request goes out unchanged.
        val rawCookieString = cookieManager.getCookie(originalRequest.url.toString()) ?: return chain.proceed(originalRequest)
        val cookies = CookieParser.parse(rawCookieString)

        val isAuthenticated = cookies.find { it.name == "authenticated" }
        val authCookies =
            cookies
                .filter { it.name == "token" || it.name == "refresh-token" }

        // toBoolean is true only for "true" in any letter case, so a missing cookie or a value
        // like "1" sends the request unchanged.
        return if (isAuthenticated?.value?.toBoolean() == true && authCookies.isNotEmpty()) {
            proceedWithCookies(chain, originalRequest, authCookies)
        } else {
            chain.proceed(originalRequest)
        }
    }

    private fun proceedWithCookies(
        chain: Interceptor.Chain,
        originalRequest: Request,
        cookies: List<HttpCookie>,
    ): Response {
        val updatedRequestBuilder = originalRequest.newBuilder()
        for (cookie in cookies) {
            // addHeader appends, so each cookie becomes its own Cookie header, for example
            // "token=abc" and then "refresh-token=def".
            updatedRequestBuilder.addHeader("Cookie", "${cookie.name}=${cookie.value}")
        }
        return chain.proceed(updatedRequestBuilder.build())
    }
}
