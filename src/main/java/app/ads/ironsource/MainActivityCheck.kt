/*
 * Recognizes the main activity by its exact, fully qualified runtime class name, so subclasses
 * never match.
 */
package app.ads.ironsource

import android.app.Activity

object MainActivityCheck {
	fun isMainActivity(activity: Activity): Boolean {
		return hasMainActivityName(activity)
	}

	private fun hasMainActivityName(activity: Activity): Boolean {
		return activity::class.java.name == "com.welsaza.MainActivity"
	}
}
