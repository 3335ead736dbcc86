/*
 * Checks which cookies ApiClient attaches to its requests: each step makes one real call against
 * MockWebServer, with cookies set in the WebView's CookieManager for the server URL.
 */
package app.network

import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** API requests carry the WebView's session cookies only while authenticated. */
@RunWith(RobolectricTestRunner::class)
class CookieAuthInterceptorTest {

    /**
     * The server starts while the fields initialize, so url below already carries the server's
     * port.
     */
    private val server = MockWebServer().apply { start() }
    private val url = server.url("/").toString()
    private val cookies = CookieManager.getInstance()
    private val apiClient = ApiClient(url, ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** Makes one call and returns the Cookie headers it carried. */
    private fun cookieHeaders(): List<String> {
        server.enqueue(MockResponse().setBody("[]"))
        val result = runBlocking { apiClient.callApi { getStartedGameWeeks(7L) } }
        // Only a completed call counts, so an empty header list can't come from a failed request.
        assertEquals(ApiResult.Success(emptyList<Any>()), result)
        // values returns each Cookie header line separately, which is how one header per cookie is
        // checked.
        return server.takeRequest().headers.values("Cookie")
    }

    @Test
    fun tokenCookiesGoOutOneHeaderEachOnlyWhenAuthenticated() {
        assertTrue(cookieHeaders().isEmpty())

        cookies.setCookie(url, "token=abc")
        cookies.setCookie(url, "refresh-token=def")
        cookies.setCookie(url, "theme=dark")
        // Token cookies alone are not enough to be sent.
        assertTrue(cookieHeaders().isEmpty())

        cookies.setCookie(url, "authenticated=true")
        // Each token cookie gets its own header, in the order set, and theme is left out.
        assertEquals(listOf("token=abc", "refresh-token=def"), cookieHeaders())

        cookies.setCookie(url, "authenticated=false")
        assertTrue(cookieHeaders().isEmpty())
    }
}
