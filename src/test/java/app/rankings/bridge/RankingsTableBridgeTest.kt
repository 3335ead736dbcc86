/*
 * Drives the real MainActivity by calling its RankingsTable JavaScript interface with a JSON
 * request. It then checks the started intent, the results fed back, and the scripts the WebView
 * evaluates in reply.
 */
package app.rankings.bridge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.callevik.rankings.GameWeeksActivity
import com.callevik.rankings.integration.RankingsJsInterface
import com.welsaza.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.ViewIds

/** The page's RankingsTable.open starts the rankings screen and gets the picked user back. */
@RunWith(RobolectricTestRunner::class)
class RankingsTableBridgeTest {

    @Test
    fun openStartsTheScreenForResultAndReturnsThePickedUser() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // page_content holds the WebView as its first child.
        val webView = activity.findViewById<ViewGroup>(ViewIds.page_content)!!.getChildAt(0) as WebView
        val rankingsTable = shadowOf(webView).getJavascriptInterface("RankingsTable") as RankingsJsInterface
        // Replies are evaluated as main-looper work, so the looper is idled before the last script
        // is read.
        fun lastScript(): String {
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(webView).lastEvaluatedJavascript
        }

        rankingsTable.open(
            """{"seasonId":7,"communityId":3,"memberId":5,"inviteUrl":"https://localhost/invite",""" +
                """"callback":"onOpened","onUserSelectedCallback":"onUserSelected"}"""
        )
        val started = shadowOf(activity).nextStartedActivityForResult
        // 23934 is the same request code GameWeeksActivityTest expects.
        assertEquals(23934, started.requestCode)
        assertEquals(GameWeeksActivity::class.java.name, started.intent.component!!.className)
        assertEquals(7L, started.intent.getLongExtra("EXTRA_SEASON_ID", -1L))
        assertEquals(3L, started.intent.getLongExtra("EXTRA_COMMUNITY_ID", -1L))
        assertEquals(5L, started.intent.getLongExtra("EXTRA_MEMBER_ID", -1L))
        // Callbacks are called as name(error, data); opening answers with both null.
        assertEquals("onOpened(null, null)", lastScript())

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("PARAM_USER_ID", 42L))
        // The Long extra 42 reaches the page as the string "42".
        assertEquals("onUserSelected(null, {\"userId\":\"42\"})", lastScript())

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        // A result without PARAM_USER_ID sends an error and null data.
        assertEquals("onUserSelected(\"Unable to get userId\", null)", lastScript())
    }
}
