package config

/**
 * The app's settings: keys, switches and addresses that the application and its screens read.
 */
interface ConfigProvider {
    val baseUrl: String
    /**
     * Kept separate from baseUrl. WebViewConfigurator passes this one to the rankings bridge.
     */
    val rankingsApiUrl: String
    val adsKey: String
    val adjustToken: String
    val adjustEnabled: Boolean
    val sdkEnabled: Boolean
    val trackingEnabled: Boolean
    val isSplashEnabled: Boolean

    /** Appended to the WebView's user agent, so the page can tell it runs inside the app. */
    val webConfig: String
}
