package config

/**
 * The web game's addresses, taken from the app's settings.
 */
class AppUrls(private val config: ConfigProvider) : UrlProvider {
    override fun getBaseUrl(): String = config.baseUrl

    /**
     * Same as the base URL, so a notification without a link opens the start page.
     */
    override fun getDefaultUrl(): String = config.baseUrl
}
