package session

import android.content.Intent

/**
 * Carries the pending sign-in from the screen that started it to the result MainActivity routes
 * here under requestCode.
 */
class SessionStore {

    /**
     * Must differ from the app's other request codes, 4711 and 23934.
     */
    val requestCode = 9001

    private var pendingSignIn: ((Intent) -> Unit)? = null

    /**
     * Replaces any sign-in still waiting; the handler hears the next result once.
     */
    fun awaitResult(handler: (Intent) -> Unit) {
        pendingSignIn = handler
    }

    /**
     * Without a pending sign-in the result is dropped.
     */
    fun handleResult(data: Intent) {
        val handler = pendingSignIn ?: return
        // Cleared before the call, so a handler that awaits again keeps its new registration.
        pendingSignIn = null
        handler(data)
    }
}
