package config

/**
 * Where the web game lives: the page the app opens, and the one a notification without a link opens.
 */
interface UrlProvider {
    fun getBaseUrl(): String

    /**
     * May equal getBaseUrl, as it does in AppUrls.
     */
    fun getDefaultUrl(): String
}
