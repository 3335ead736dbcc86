/*
 * Activity lifecycle callbacks that forward create, start, stop, save-state and destroy events to
 * the shared ActivityCallbacks instance. Resume and pause events go only to IronSource, and only
 * for the activity that MainActivityCheck accepts.
 */
package app.ads.ironsource

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ironsource.mediationsdk.IronSource
import activity.ActivityCallbacks

class IronSourceLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
	/**
	 * Read once per instance. This delegate never receives resume or pause events, for any
	 * activity.
	 */
	private val delegate = ActivityCallbacks.instance

	override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
		delegate.onActivityCreated(activity, bundle)
	}

	override fun onActivityStarted(activity: Activity) {
		delegate.onActivityStarted(activity)
	}

	// IronSource is resumed and paused only together with the main activity
	override fun onActivityResumed(activity:Activity) {
		if(MainActivityCheck.isMainActivity(activity))
			IronSource.onResume(activity)
	}

	override fun onActivityPaused(activity: Activity) {
		if(MainActivityCheck.isMainActivity(activity))
			IronSource.onPause(activity)
	}

	override fun onActivityStopped(activity: Activity) {
		delegate.onActivityStopped(activity)
	}

	override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
		delegate.onActivitySaveInstanceState(activity, bundle)
	}

	override fun onActivityDestroyed(activity: Activity) {
		delegate.onActivityDestroyed(activity)
	}
}
