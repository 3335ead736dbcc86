package settings

import app.ads.ironsource.AdsListener

/**
 * The app's ad settings, fixed when the application is built: the IronSource app key and whether
 * the SDK's adapters log for debugging.
 */
class SettingsStore(
    private val adsKey: String,
    private val adaptersDebug: Boolean
) : AdsListener {
    /**
     * Both values come from the constructor and never change at run time.
     */
    override fun appKey(): String = adsKey

    override fun adaptersDebugEnabled(): Boolean = adaptersDebug
}
