/*
 * Runs GameWeeksActivity under Robolectric against a MockWebServer. Its dispatcher answers from
 * the answers map by path and records every /api2 path in arrival order. init sets up a two-week
 * season, tables for both weeks and the global table, and tests override entries with ok or fail
 * before or during a run. Each test opens the screen through openScreen, then alternates Compose
 * clicks with await, which pumps the main looper and Compose until a condition on the screen or on
 * the view model's Success state holds.
 */
package com.callevik.rankings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ranking.GameWeekViewModel
import ranking.RankingMode
import ranking.UiState
import rankings.R
import rankings.model.RankingUser
import rankings.ui.Banner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The rankings screen against a local server of the three /api2 endpoints. */
@RunWith(RobolectricTestRunner::class)
class GameWeeksActivityTest {

    /**
     * The rule starts empty because each test starts its activity itself; node lookups search
     * whatever composition is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = MockWebServer()
    /**
     * A concurrent list, because the dispatcher appends from the server's threads while the test
     * reads from its own.
     */
    private val requests = CopyOnWriteArrayList<String>()

    /** Answers by path (query included); a path that is not set answers 404. */
    private val answers = ConcurrentHashMap<String, MockResponse>()

    /**
     * Season 7, community 3 and member 5 are the ids openScreen passes; weeks 11 and 12 are the
     * season's two started weeks.
     */
    private val season = "/api2/gameweeks/started/season/7"
    private val week1 = "/api2/standings/game-week?id_community=3&id_member=5&id_gameweek=11"
    private val week2 = "/api2/standings/game-week?id_community=3&id_member=5&id_gameweek=12"
    private val global = "/api2/standings/global?id_community=3&id_member=5"

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only API paths are recorded, so a request for Bruno's picture would not appear
                // in requests.
                if (request.path!!.startsWith("/api2/")) requests += request.path!!
                // The answer is picked by exact path match, query string included.
                return answers[request.path!!] ?: MockResponse().setResponseCode(404)
            }
        }
        // The server is started before the answers are built, since Bruno's picture URL is taken
        // from the running server.
        server.start()
        ok(season, """[{"id":11,"name":"Primera","number":1},{"id":12,"name":"Segunda","number":2}]""")
        // Ana (id 5, rank 2, 60 points) is the member: she is me in week 1 and also one of its
        // positions.
        val ana = row(5, "Ana", 2, 60)
        ok(week1, table(ana, row(6, "Bruno", 1, 72, picture = server.url("/bruno.png").toString()), ana))
        // Week 2 lists only Carla, so Bruno vanishing shows that its table replaced week 1's.
        ok(week2, table(ana, row(8, "Carla", 1, 50)))
        val globalAna = row(5, "Ana", 2, 880)
        // Dora's gap to the member is 900 - 880 = 20, shown as "+20"; Ana's own gap is 0.
        ok(global, table(globalAna, row(9, "Dora", 1, 900), globalAna))
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Replaces any earlier answer for the path, so a test can change an answer before a retry.
     */
    private fun ok(path: String, body: String) {
        answers[path] = MockResponse().setBody(body)
    }

    /**
     * A 500 answer, which the screen handles as a failed load.
     */
    private fun fail(path: String) {
        answers[path] = MockResponse().setResponseCode(500)
    }

    /**
     * Every row has 11 players, 11 lined up, 3 scored and value 1500000, which gives the "3 de 11
     * jug. · 1500000" line. Initials are the first two letters uppercased, and a missing picture
     * becomes JSON null.
     */
    private fun row(id: Long, name: String, rank: Int, points: Long, picture: String? = null) =
        """{"players":11,"points":$points,"rank":$rank,"teamValue":1500000,"linedUpPlayers":11,""" +
            """"scoredLinedUpPlayers":3,"user":{"id":$id,"name":"$name",""" +
            """"avatar":{"initials":"${name.take(2).uppercase()}","color":"#3F51B5","picture":${picture?.let { "\"$it\"" }}}}}"""

    /** me is the member's own entry (id 5, Ana). */
    private fun table(me: String?, vararg rows: String) =
        """{"me":$me,"ranking":{"communityId":3,"positions":[${rows.joinToString(",")}]}}"""

    /** Starts the screen the way RankingsTableLauncher does and returns it, set up. */
    private fun openScreen(): ActivityController<GameWeeksActivity> {
        // A bare host activity, so the launch can be read back from its shadow.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The last argument points the screen's API at the mock server.
        GameWeeksActivity.start(host, 7L, 3L, 5L, "https://localhost/invite/abc", server.url("/").toString())
        val started = shadowOf(host).nextStartedActivityForResult
        // The same code RankingsTableBridgeTest expects from the page's bridge.
        assertEquals(23934, started.requestCode)
        // The screen is built from the exact intent the host started.
        return Robolectric.buildActivity(GameWeeksActivity::class.java, started.intent).setup()
    }

    /**
     * The cast throws while the state is Loading or Error, so callers put it after a shown check
     * in && chains.
     */
    private fun state(activity: GameWeeksActivity) =
        ViewModelProvider(activity)[GameWeekViewModel::class.java].state.value as UiState.Success

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Runs the main looper while the server answers on its own threads, until done() holds. */
    private fun await(done: () -> Boolean) {
        // 2000 rounds of at least 10 ms each give roughly 20 s or more before the wait fails.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Also lets Compose run its frames, so the screen shows the latest state.
            compose.waitForIdle()
            if (done()) return
            // Leaves the server's threads time to answer between checks.
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun opensWithTheSelectedWeeksTableAndTheGlobalRanking() {
        val activity = openScreen().get()

        // The title shows before any data arrives.
        compose.onNodeWithText("Tabla").assertExists()
        await { shown("Bruno") && state(activity).global.rankingItems.isNotEmpty() }
        compose.onNodeWithText("Jornada 1").assertExists()
        compose.onNodeWithText("AN").assertExists()
        compose.onNodeWithText("Ana").assertExists()
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("72 PTS").assertExists()
        // Bruno and Ana both show the round line, hence a count of two.
        compose.onAllNodesWithText("3 de 11 jug. · 1500000").assertCountEquals(2)
        // The global table is fetched right after the first week, before any toggle.
        assertEquals(listOf(season, week1, global), requests.toList())

        val state = state(activity)
        assertEquals(RankingMode.GameWeek, state.mode)
        val (bruno, ana) = state.content.gameWeekTable
        assertEquals(RankingUser.Avatar.Picture(server.url("/bruno.png").toString()), bruno.avatar)
        assertEquals(RankingUser.Avatar.Initials("AN", "#3F51B5"), ana.avatar)
        // Only Ana's row is highlighted, because her user id matches me.
        assertEquals(listOf(false, true), listOf(bruno.isHighlighted, ana.isHighlighted))
        assertEquals(listOf("Dora", "Ana"), state.global.rankingItems.map { it.name })
    }

    @Test
    fun togglesTablesAndLoadsAnotherWeek() {
        val activity = openScreen().get()
        await { shown("Bruno") && state(activity).global.rankingItems.isNotEmpty() }

        // The toggle is labelled with the table shown; clicking it switches to the other one, here
        // to Global.
        compose.onNodeWithText("GameWeek").performClick()
        await { shown("Dora") && !state(activity).content.loading }
        // Global rows show players and the points gap to the member, hidden on the member's row.
        compose.onAllNodesWithText("11 jug. · 1500000").assertCountEquals(2)
        compose.onNodeWithText("+20").assertExists()
        compose.onNodeWithText("+0").assertDoesNotExist()
        // The week dropdown is hidden in global mode.
        compose.onNodeWithText("Jornada 1").assertDoesNotExist()

        compose.onNodeWithText("Global").performClick()
        await { shown("Bruno") }
        // Clicking the current week opens the dropdown, and picking week 2 requests its table.
        compose.onNodeWithText("Jornada 1").performClick()
        compose.onNodeWithText("Jornada 2").performClick()
        await { shown("Carla") }
        compose.onNodeWithText("Bruno").assertDoesNotExist()
        assertTrue(requests.contains(week2))
    }

    @Test
    fun lateWeekAnswerUndoesNeitherTheNewerPickNorTheToggle() {
        val activity = openScreen().get()
        await { shown("Bruno") && state(activity).global.rankingItems.isNotEmpty() }
        // Delays week 2's body by 500 ms, so its answer lands after the later picks.
        answers[week2]!!.setBodyDelay(500, TimeUnit.MILLISECONDS)

        // The steps are: open the dropdown, pick week 2 (its slow request goes out), open it
        // again, pick week 1, then switch to Global.
        compose.onNodeWithText("Jornada 1").performClick()
        compose.onNodeWithText("Jornada 2").performClick()
        compose.onNodeWithText("Jornada 2").performClick()
        compose.onNodeWithText("Jornada 1").performClick()
        compose.onNodeWithText("GameWeek").performClick()
        // Past week 2's late answer.
        val picked = System.currentTimeMillis()
        // 1.5 s is well past the 500 ms delay.
        await { System.currentTimeMillis() - picked > 1500 }
        val state = state(activity)
        assertEquals(RankingMode.Global, state.mode)
        // Week 11 stays selected with its table, even though week 12's answer arrives last.
        assertEquals(11L, state.content.selectedGameWeek!!.id)
        assertEquals(listOf("Bruno", "Ana"), state.content.gameWeekTable.map { it.name })
        assertTrue(!state.content.loading && state.global.rankingItems.isNotEmpty())
    }

    @Test
    fun dropdownShowsThePickedWeekAfterTheGlobalTable() {
        val activity = openScreen().get()
        await { shown("Bruno") && state(activity).global.rankingItems.isNotEmpty() }
        compose.onNodeWithText("Jornada 1").performClick()
        compose.onNodeWithText("Jornada 2").performClick()
        await { shown("Carla") }

        compose.onNodeWithText("GameWeek").performClick()
        compose.onNodeWithText("Global").performClick()
        await { shown("Carla") && !state(activity).content.loading }
        // The dropdown keeps week 2 after toggling away and back.
        compose.onNodeWithText("Jornada 2").assertExists()
        compose.onNodeWithText("Jornada 1").assertDoesNotExist()
    }

    @Test
    fun seasonWithNoStartedWeeksShowsTheEmptyTable() {
        // Set before the screen opens, so the first load already sees no started weeks.
        ok(season, "[]")
        val activity = openScreen().get()
        await { shown("No se ha encontrado nada, prueba a seleccionar otra jornada") }
        assertEquals(null, state(activity).content.selectedGameWeek)
        // With no week selected, no "Jornada" label appears anywhere.
        compose.onNodeWithText("Jornada", substring = true).assertDoesNotExist()
    }

    @Test
    fun failedLoadsOfferRetryAndAnEmptyTableSaysSo() {
        // The season fails first, so the full-screen error shows without the toggle.
        fail(season)
        val activity = openScreen().get()
        val oops = "¡Ups! Algo ha fallado :("
        val reload = activity.getString(R.string.reload)
        await { shown(oops) }
        compose.onNodeWithText("GameWeek").assertDoesNotExist()

        // The season loads on retry; its week's table fails and shows the in-table error.
        ok(season, """[{"id":11,"name":"Primera","number":1}]""")
        fail(week1)
        compose.onNodeWithText(reload).performClick()
        await { shown("GameWeek") && shown(oops) && state(activity).global.rankingItems.isNotEmpty() }

        // Week 1 now answers with no me and no positions.
        ok(week1, table(null))
        // This is the retry inside the table, scrolled into view before the click.
        compose.onNodeWithText(reload).performScrollTo().performClick()
        await { shown("No se ha encontrado nada, prueba a seleccionar otra jornada") }
        compose.onNodeWithText(oops).assertDoesNotExist()
    }

    @Test
    fun pickedUserInviteAndBackEndOrShare() {
        val controller = openScreen()
        val activity = controller.get()
        await { shown("Ana") }

        compose.onNodeWithText(activity.getString(R.string.invite_your_friends)).performClick()
        // The started intent wraps the send intent under EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://localhost/invite/abc", share.getStringExtra(Intent.EXTRA_TEXT))

        // Picking Ana's row (user id 5) finishes the screen with RESULT_OK and her id.
        compose.onNodeWithText("Ana").performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(5L, shadowOf(activity).resultIntent.getLongExtra(GameWeeksActivity.PARAM_USER_ID, -1L))
        // The first screen is torn down before a second one is opened.
        controller.pause().stop().destroy()

        val second = openScreen().get()
        // Back leaves the screen with RESULT_CANCELED.
        compose.onNodeWithContentDescription("Volver").performClick()
        assertTrue(second.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).resultCode)
    }

    /**
     * Depth-first search for the first AdView in a view tree, null if there is none.
     */
    private fun View.adView(): AdView? =
        this as? AdView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).adView() } }

    @Test
    fun bannerLeavingTheScreenDestroysItsAd() {
        // A bare ComponentActivity hosts Banner alone, so the only AdView found is its own.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var shown by mutableStateOf(true)
        activity.setContent { if (shown) Banner() }
        // Waits until the AdView holds one child.
        await { activity.window.decorView.adView()?.childCount == 1 }
        val ad = activity.window.decorView.adView()!!

        shown = false
        await { activity.window.decorView.adView() == null }
        // The AdView kept from before has no children once it has left the composition.
        assertEquals(0, ad.childCount)
    }
}
