package app.rankings.screen

import android.util.Log

/**
 * The rankings screen's log, under its own tag.
 */
object Logger {
    private const val TAG = "Rankings"

    fun error(message: String, throwable: Throwable) {
        // The throwable's stack trace is logged along with the message.
        Log.e(TAG, message, throwable)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
