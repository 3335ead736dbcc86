/*
 * FragmentHelper creates the WebView in start, which must run first because every other method
 * reads the lateinit field. attach then installs the WebViewClient, which sends external links out
 * of the app and reports load failures, finished loads and render crashes to the offline callbacks
 * and the listener. handleIntent, reload, goBack and evaluateJavascript pass straight through to
 * that WebView.
 */
package app.resources

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import activity.ActivityProvider
import com.welsaza.CustomTabLauncher
import config.ConfigProvider
import config.UrlProvider
import events.WebEventHandler
import resources.ActivityResultController
import resources.FallbackLauncher
import resources.FragmentHelper
import tracking.ErrorTracker

/**
 * Hosts the page: creates its WebView in the page container, loads the addresses it is given and
 * tells the listener what the page does.
 */
class WebViewHost(
    private val listener: Listener,
    private val pageContainer: ViewGroup,
    private val errorTracker: ErrorTracker,
    private val urls: UrlProvider,
    private val fragmentHelper: FragmentHelper,
    config: ConfigProvider,
) {
    interface Listener {
        fun onWebViewCreated(webView: WebView)

        fun onShowContent()

        fun onRestartRequired()
    }

    private lateinit var webView: WebView

    fun start() {
        webView = fragmentHelper.createWebView(pageContainer.context)
        pageContainer.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // The listener gets the view as soon as it is in the container, before any URL is loaded
        // or a client is attached.
        listener.onWebViewCreated(webView)
    }

    /**
     * Links to the game's own host stay in the page; web links to other hosts open in a custom
     * tab, and other schemes (mailto:, tel:, market:) in the app that handles them.
     */
    fun attach(
        activityResultController: ActivityResultController,
        customTabLauncher: CustomTabLauncher,
        fallbackLauncher: FallbackLauncher,
        offlineCallbacks: OfflineScreenHost.OfflineScreenCallbacks,
        activityProvider: ActivityProvider,
        webEventHandler: WebEventHandler,
    ) {
        webEventHandler.attach(activityResultController)
        webView.webViewClient = object : WebViewClient() {
            // This flag belongs to this client. A main-frame error sets it and the next page start
            // clears it, so onPageFinished can tell a failed load from a good one.
            private var failed = false

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                // Returning false lets the WebView load the link itself. That happens when the
                // link's host equals the base URL's host, or when there is no live activity to
                // open a tab or another app from.
                if (uri.host == Uri.parse(urls.getBaseUrl()).host || activityProvider.getActivity() == null) {
                    return false
                }
                if (uri.scheme == "http" || uri.scheme == "https") {
                    customTabLauncher.openUrl(uri.toString())
                } else {
                    fallbackLauncher.launch(uri)
                }
                // Returning true tells the WebView the navigation was handled elsewhere, so the
                // page stays where it is.
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                failed = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors for sub-resources such as images are ignored; only a failure of the main
                // document counts as offline.
                if (request.isForMainFrame) {
                    failed = true
                    offlineCallbacks.onOffline(request.url.toString())
                }
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // The WebView still calls onPageFinished after a failed main-frame load, so the
                // flag keeps the offline screen up and the content hidden.
                if (!failed) {
                    offlineCallbacks.onOnline()
                    listener.onShowContent()
                }
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                errorTracker.trackException(IllegalStateException("WebView render process gone"))
                listener.onRestartRequired()
                // Returning true tells the WebView the app has handled the crash, so the app
                // process is not killed. This WebView can't be used again, so the listener is
                // asked to restart.
                return true
            }
        }
    }

    fun handleIntent(intent: Intent?) {
        // Each new intent loads the address that FragmentHelper derives from it, in place of the
        // current page.
        webView.loadUrl(fragmentHelper.urlFor(intent))
    }

    fun reload() {
        webView.reload()
    }

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() {
        webView.goBack()
    }

    fun evaluateJavascript(script: String) {
        webView.evaluateJavascript(script, null)
    }
}
