package activity

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Hands the bridges the activity they were built for while it is alive; null once it is gone.
 */
class ActivityProvider(activity: Activity) {
    /**
     * Weak, so a bridge that outlives its activity doesn't keep it alive.
     */
    private val activityRef = WeakReference(activity)

    fun getActivity(): Activity? = activityRef.get()
}
