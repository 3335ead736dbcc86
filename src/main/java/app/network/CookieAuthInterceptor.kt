package app.network

import android.webkit.CookieManager

import java.net.HttpCookie

import lj.b0_2
import lj.d0_2
import lj.w_2

internal class CookieAuthInterceptor(
    private val cookieManager: CookieManager = CookieManager.getInstance(),
) : w_2 {

    /**
     * Copies the WebView's stored cookies for the request URL onto the request, but only when the
     * session is marked authenticated.
     */
    override fun intercept(chain: w_2.a_2): d0_2 {
        val originalRequest = chain.request()
        // No cookies stored for this URL means the request goes out unchanged.
        val rawCookieString = cookieManager.getCookie(originalRequest.k().toString()) ?: return chain.a(originalRequest)
        val cookies = CookieParser.parse(rawCookieString)

        val isAuthenticated = cookies.find { it.name == "authenticated" }
        val authCookies =
            cookies
                .filter { it.name == "token" || it.name == "refresh-token" }

        // The "authenticated" cookie must parse as true and at least one token cookie must exist;
        // otherwise no cookies are added.
        return if (isAuthenticated?.value?.toBoolean() == true && authCookies.isNotEmpty()) {
            proceedWithCookies(chain, originalRequest, authCookies)
        } else {
            chain.a(originalRequest)
        }
    }

    private fun proceedWithCookies(
        chain: w_2.a_2,
        originalRequest: b0_2,
        cookies: List<HttpCookie>,
    ): d0_2 {
        val updatedRequestBuilder = originalRequest.i()
        for (cookie in cookies) {
            // Adds one separate Cookie header per cookie rather than joining them.
            updatedRequestBuilder.a("Cookie", "${cookie.name}=${cookie.value}")
        }
        return chain.a(updatedRequestBuilder.b())
    }
}
