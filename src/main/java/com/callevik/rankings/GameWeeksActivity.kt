package com.callevik.rankings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.welsaza.BaseApplication
import ranking.GameWeekViewModel
import rankings.R
import rankings.ui.GameWeeksScreen

/**
 * The season's ranking tables. A picked user ends the screen with that user's id as
 * PARAM_USER_ID; back ends it with no result.
 */
class GameWeeksActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory reads the base URL, community id and member id from this activity's extras.
        val viewModel = ViewModelProvider(this, GameWeekViewModel.FACTORY)[GameWeekViewModel::class.java]
        // -1 when the extra is absent.
        val seasonId = intent.getLongExtra(EXTRA_SEASON_ID, -1L)
        // Null when the extra is absent.
        val inviteUrl = intent.getStringExtra(EXTRA_INVITE_URL)

        setContent {
            // Picking a user returns RESULT_OK with the id. Back calls finish with no setResult,
            // so the caller gets RESULT_CANCELED and no extras.
            GameWeeksScreen(
                gameWeekId = seasonId,
                gameWeeksViewModel = viewModel,
                onInviteFriends = { shareInvite(inviteUrl) },
                onBack = { finish() },
                onUserClicked = { user ->
                    setResult(RESULT_OK, Intent().putExtra(PARAM_USER_ID, user.id))
                    finish()
                },
            )
        }
    }

    private fun shareInvite(inviteUrl: String?) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, inviteUrl)
        // A chooser, so the user picks the sharing app each time, under the invite_your_friends
        // title.
        startActivity(Intent.createChooser(send, getString(R.string.invite_your_friends)))
    }

    companion object {
        /**
         * Public, so the caller can read the picked user's id from the result under this key.
         */
        const val PARAM_USER_ID = "PARAM_USER_ID"
        private const val EXTRA_SEASON_ID = "EXTRA_SEASON_ID"
        private const val EXTRA_INVITE_URL = "EXTRA_INVITE_URL"
        /**
         * These three are only written in this file; the view model's factory reads them from the
         * extras.
         */
        private const val EXTRA_COMMUNITY_ID = "EXTRA_COMMUNITY_ID"
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        private const val EXTRA_BASE_URL = "EXTRA_BASE_URL"

        /**
         * Starts the screen for result under the rankings integration's request code, so
         * MainActivity hands the picked user to it.
         */
        fun start(
            activity: Activity,
            seasonId: Long,
            communityId: Long,
            memberId: Long,
            inviteUrl: String,
            gameWeeksApiBaseUrl: String,
        ) {
            val intent = Intent(activity, GameWeeksActivity::class.java)
                .putExtra(EXTRA_SEASON_ID, seasonId)
                .putExtra(EXTRA_COMMUNITY_ID, communityId)
                .putExtra(EXTRA_MEMBER_ID, memberId)
                .putExtra(EXTRA_INVITE_URL, inviteUrl)
                .putExtra(EXTRA_BASE_URL, gameWeeksApiBaseUrl)
            // The application must be a BaseApplication, or this cast throws.
            val requestCode = (activity.application as BaseApplication).rankingsIntegration.requestCode
            // The result comes back to the calling activity under this request code.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
