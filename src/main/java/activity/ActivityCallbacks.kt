package activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity in front, for the ads SDK calls that need one: the one last created, started
 * or resumed, until it stops or is destroyed. Held weakly, so it doesn't keep a closed activity.
 */
class ActivityCallbacks private constructor() : Application.ActivityLifecycleCallbacks {
    /**
     * Set by create, start and resume alike, so it ends up as the last activity to reach any of
     * them.
     */
    private var current: WeakReference<Activity>? = null

    /**
     * Null before the first callback, after the held activity stops or is destroyed, and once it
     * has been collected.
     */
    fun currentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    // A paused activity is still the one in front.
    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) {
        forget(activity)
    }

    // Saved state is of no concern here.
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        forget(activity)
    }

    private fun forget(activity: Activity) {
        // Compares by identity: when the next activity starts before the old one stops, the old
        // one's stop must not clear the new one.
        if (current?.get() === activity) {
            current = null
        }
    }

    companion object {
        /**
         * The private constructor leaves this as the only instance, so every caller reads the same
         * activity.
         */
        val instance = ActivityCallbacks()
    }
}
