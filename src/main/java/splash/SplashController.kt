package splash

import android.view.View

/**
 * Switches between the splash and the page content: exactly one of the two is visible.
 */
class SplashController(
    private val splashContainer: View,
    private val contentContainer: View,
) {
    fun showSplash() {
        splashContainer.visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        contentContainer.visibility = View.GONE
    }

    fun hideSplash() {
        splashContainer.visibility = View.GONE
        contentContainer.visibility = View.VISIBLE
    }
}
