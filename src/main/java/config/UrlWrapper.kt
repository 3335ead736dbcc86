package config

/**
 * The one UrlProvider that screens and services read, wrapping the one the application was built
 * with.
 */
class UrlWrapper(private val wrapped: UrlProvider) : UrlProvider {
    /**
     * Reads through on every call, so this always reflects the wrapped provider.
     */
    override fun getBaseUrl(): String = wrapped.getBaseUrl()

    override fun getDefaultUrl(): String = wrapped.getDefaultUrl()
}
