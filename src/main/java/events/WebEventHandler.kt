package events

import android.net.Uri
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import resources.ActivityResultController

/**
 * The page's browser events: its console messages (logged while the page has console logging on)
 * and its file pickers.
 */
class WebEventHandler : WebChromeClient() {
    private var activityResultController: ActivityResultController? = null

    /**
     * Volatile because the page sets it from a bridge thread, while console messages are read on
     * another thread.
     */
    @Volatile
    private var consoleTag: String? = null

    fun attach(activityResultController: ActivityResultController) {
        this.activityResultController = activityResultController
    }

    /** A null tag turns console logging off. */
    fun setConsoleLogging(tag: String?) {
        consoleTag = tag
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Returning false leaves the message to the WebView's default handling.
        val tag = consoleTag ?: return false
        Log.d(tag, "${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        // Before attach, the picker is refused. Returning false means filePathCallback is never
        // called.
        val controller = activityResultController ?: return false
        return controller.openFileChooser(filePathCallback, fileChooserParams.createIntent())
    }
}
