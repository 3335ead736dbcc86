package resources

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import activity.ActivityProvider

/**
 * Runs the page's file pickers: starts the picker for a result and hands the picked files back to
 * the page.
 */
class ActivityResultController(private val activityProvider: ActivityProvider) {
    private var pendingCallback: ValueCallback<Array<Uri>>? = null

    fun openFileChooser(callback: ValueCallback<Array<Uri>>, intent: Intent): Boolean {
        // Without an activity no picker opens; false leaves the callback neither answered nor
        // kept.
        val activity = activityProvider.getActivity() ?: return false
        // A picker still open is answered with nothing, as the WebView needs every callback answered.
        pendingCallback?.onReceiveValue(null)
        pendingCallback = callback
        activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
        return true
    }

    /**
     * Other request codes, and this code once its callback is answered, are left to other
     * handlers.
     */
    fun canHandle(requestCode: Int): Boolean =
        requestCode == FILE_CHOOSER_REQUEST_CODE && pendingCallback != null

    fun handleResult(resultCode: Int, data: Intent?) {
        // A cancelled pick, or one with no URI, answers null.
        val picked = data?.data?.takeIf { resultCode == Activity.RESULT_OK }
        pendingCallback?.onReceiveValue(picked?.let { arrayOf(it) })
        // Cleared so a second result under this code can't answer the same callback twice.
        pendingCallback = null
    }

    private companion object {
        const val FILE_CHOOSER_REQUEST_CODE = 4711
    }
}
