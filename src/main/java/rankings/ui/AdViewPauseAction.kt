/*
 * Callable object that pauses whichever AdView it is given by forwarding invoke to pauseAd.
 */
package rankings.ui

import com.google.android.gms.ads.AdView

internal object AdViewPauseAction : (AdView) -> Unit {
    fun pauseAd(adView: AdView) {
        adView.pause()
    }

    override fun invoke(adView: AdView) {
        pauseAd(adView)
    }
}
