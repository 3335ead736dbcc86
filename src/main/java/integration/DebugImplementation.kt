/*
 * Applies the page's console-logging switch to the shared WebEventHandler, then answers the
 * callback if one was sent.
 */
package integration

import com.welsaza.debug_integration.SetJsConsoleLoggingInput
import events.WebEventHandler
import jsbridge.DynamicCallback

/**
 * The page's debug switches: console logging under the page's tag.
 */
internal class DebugImplementation(
    private val webEventHandler: WebEventHandler,
    private val dynamicCallback: DynamicCallback,
) {
    fun execute(input: SetJsConsoleLoggingInput) {
        // With enableLogs true and no logTag, messages are logged under WebConsole; false or null
        // passes null, which turns logging off.
        webEventHandler.setConsoleLogging(if (input.enableLogs == true) input.logTag ?: DEFAULT_TAG else null)
        input.callback?.let { dynamicCallback.sendSuccess(jSCallback = it) }
    }

    private companion object {
        const val DEFAULT_TAG = "WebConsole"
    }
}
