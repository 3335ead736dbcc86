/*
 * Opens the game weeks rankings screen for a JavaScript request and later sends the picked user
 * back to JavaScript. open moves to the UI thread; launchActivity then installs a handler on the
 * shared RankingsIntegration, starts GameWeeksActivity and reports success on input.callback. The
 * pick reaches JavaScript only once RankingsIntegration.onActivityResult is called with the result
 * Intent.
 */
package app.rankings.bridge

import com.callevik.rankings.GameWeeksActivity
import com.callevik.rankings.integration.OpenRankingsTableInput
import com.callevik.rankings.integration.OpenRankingsTableOutput
import jsbridge.DynamicCallback
import jsbridge.JsCallbackCall
import activity.ActivityProvider

class RankingsTableLauncher(
    private val gameWeeksApiBaseUrl: String,
    private val activityProvider: ActivityProvider,
    private val dynamicCallback: DynamicCallback,
    private val rankingsIntegration: RankingsIntegration
) {

    /**
     * Returns null when no activity is available, and then nothing launches and no callback fires.
     */
    fun open(input: OpenRankingsTableInput): Unit? {
        return activityProvider.getActivity()?.runOnUiThread {
            launchActivity(input = input)
        }
    }

    /**
     * Each launch replaces the handler left by the previous one.
     */
    private fun launchActivity(input: OpenRankingsTableInput) {
        // Passes the user picked in the rankings screen back to the JS callback
        rankingsIntegration.resultHandler = { data ->
            input.onUserSelectedCallback?.let { callback ->
                val userId = data.getLongExtra(GameWeeksActivity.PARAM_USER_ID, -1L)

                // -1 is the default passed to getLongExtra, so a missing PARAM_USER_ID extra ends
                // here as an error.
                if (userId == -1L) {
                    dynamicCallback.sendError(
                        jSCallback = callback,
                        errorMessage = "Unable to get userId"
                    )
                } else {
                    // The id is sent as text, so 42 becomes "42" in the output object.
                    dynamicCallback.moshiProvider().let { moshi ->
                        val output = OpenRankingsTableOutput(userId = userId.toString())

                        val jsonOutput = moshi
                            .moshi()
                            .adapter(OpenRankingsTableOutput::class.java)
                            .toJson(output)

                        JsCallbackCall(
                            callback = callback,
                            errorMessage = null,
                            output = jsonOutput
                        ).executeOn(dynamicCallback.callbackExecutor())
                    }
                }
            }
        }

        activityProvider.getActivity()?.let {
            GameWeeksActivity.start(
                activity = it,
                seasonId = input.seasonId,
                communityId = input.communityId,
                memberId = input.memberId,
                inviteUrl = input.inviteUrl,
                gameWeeksApiBaseUrl = gameWeeksApiBaseUrl
            )
        }
        // Success is sent whether or not an activity was found here, and before any user is
        // picked.
        dynamicCallback.sendSuccess(jSCallback = input.callback)
    }
}
