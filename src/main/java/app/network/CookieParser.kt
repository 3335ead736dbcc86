package app.network

import java.net.HttpCookie

/**
 * Reads a Cookie header value as the WebView's CookieManager gives it ("a=1; b=2").
 */
internal object CookieParser {

    /**
     * One cookie per "name=value" pair, in order; a pair without a name is skipped.
     */
    fun parse(cookieString: String): List<HttpCookie> =
        cookieString.split(";").mapNotNull { pair ->
            val name = pair.substringBefore('=').trim()
            // "a" gives a cookie with an empty value, and "a=b=c" keeps "b=c" as its value; an
            // empty pair, as after a trailing ";", has no name.
            if (name.isEmpty()) null else HttpCookie(name, pair.substringAfter('=', "").trim())
        }
}
