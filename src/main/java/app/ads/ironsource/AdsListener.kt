package app.ads.ironsource

/**
 * The settings IronSource is started with: the app key, and whether its adapters log for debugging.
 */
interface AdsListener {
	/**
	 * Used only when the page's init gives no app key of its own.
	 */
	fun appKey(): String

	fun adaptersDebugEnabled(): Boolean
}
