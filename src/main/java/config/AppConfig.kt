package config

/**
 * This build's settings. Both addresses point at this machine: a server for the web game on port
 * 8080 and the rankings API on port 8081. No real key or token is set, so Adjust stays off.
 */
class AppConfig : ConfigProvider {
    override val baseUrl = "http://localhost:8080/"
    /**
     * This is a different port from baseUrl, so rankings calls do not go to the game server.
     */
    override val rankingsApiUrl = "http://localhost:8081/"
    override val adsKey = "local-ads-key"
    override val adjustToken = ""
    override val adjustEnabled = false
    override val sdkEnabled = true
    override val trackingEnabled = true
    override val isSplashEnabled = true
    /**
     * Appended to the WebView user agent.
     */
    override val webConfig = "WelsaZaApp"
}
