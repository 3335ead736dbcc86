package app.ads.ironsource

/**
 * Messages the page gets when an ad it asks for can't be had.
 */
object AdsErrors {
	/**
	 * Sent when an ad is asked for while none is ready to show.
	 */
	fun defaultMessage(): String = "No ad is ready to show"
}
