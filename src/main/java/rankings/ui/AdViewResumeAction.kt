/*
 * Callable object that resumes whichever AdView it is given by forwarding invoke to resumeAd.
 */
package rankings.ui

import com.google.android.gms.ads.AdView

internal object AdViewResumeAction : (AdView) -> Unit {
    fun resumeAd(adView: AdView) {
        adView.resume()
    }

    override fun invoke(adView: AdView) {
        resumeAd(adView)
    }
}
