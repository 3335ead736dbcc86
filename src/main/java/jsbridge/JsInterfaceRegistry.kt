package jsbridge

import android.annotation.SuppressLint
import android.webkit.WebView

/**
 * Adds each registered object to the WebView under its JS name; it is reachable from the next page
 * load on.
 */
class JsInterfaceRegistry(private val webView: WebView) {

    @SuppressLint("JavascriptInterface")
    fun register(jsInterface: JsInterface) {
        // The name becomes a JS global. Adding the object does nothing for a page already loaded.
        webView.addJavascriptInterface(jsInterface.jsInterface, jsInterface.interfaceName)
    }
}
