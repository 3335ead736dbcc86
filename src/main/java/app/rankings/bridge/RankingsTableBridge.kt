/*
 * Exposes a rankings table opener to JavaScript as "RankingsTable". register builds a
 * RankingsTableLauncher from the constructor's URL, callback and shared RankingsIntegration, wraps
 * it with the input parser in RankingsJsInterface, and adds it to the registry.
 */
package app.rankings.bridge

import com.callevik.rankings.integration.RankingsJsInterface
import jsbridge.DynamicCallback
import jsbridge.JsInputParser
import jsbridge.JsInterface
import jsbridge.JsInterfaceRegistry
import activity.ActivityProvider

class RankingsTableBridge(
    private val jsInterfaceRegistry: JsInterfaceRegistry,
    private val jsInputParser: JsInputParser,
    private val dynamicCallback: DynamicCallback,
    private val gameWeeksApiBaseUrl: String,
    private val rankingsIntegration: RankingsIntegration
) {

    /**
     * A new launcher is built per call, bound to the given activityProvider, but all of them share
     * one RankingsIntegration and so one handler slot.
     */
    fun register(activityProvider: ActivityProvider) {
        jsInterfaceRegistry.register(
            JsInterface(
                interfaceName = "RankingsTable",
                jsInterface = RankingsJsInterface(
                    jsInputParser = jsInputParser,
                    rankingsTableLauncher = RankingsTableLauncher(
                        gameWeeksApiBaseUrl = gameWeeksApiBaseUrl,
                        activityProvider = activityProvider,
                        dynamicCallback = dynamicCallback,
                        rankingsIntegration = rankingsIntegration
                    )
                )
            )
        )
    }
}
