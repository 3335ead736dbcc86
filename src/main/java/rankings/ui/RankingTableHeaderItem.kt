package rankings.ui

import a0.c1_2
import a0.o_2
import a0.z0_2
import androidx.compose.ui.platform.x0_2
import b0.g_2
import domain.GameWeek
import l0.f_2
import l0.k_2
import l0.m2_2
import l0.m_2
import l0.q1_2
import o1.v_2
import ranking.RankingRow
import viewmodel.RankingsUiState
import w0.h_2

internal class RankingTableHeaderItem(
    private val state: RankingsUiState,
    private val onToggleTableType: () -> Unit,
    private val changedBits: Int,
    private val showGameWeeks: Boolean,
    private val gameWeeks: List<GameWeek>,
    private val onSelectGameWeek: (GameWeek) -> Unit,
    private val selectedGameWeek: GameWeek?,
    private val onReload: () -> Unit,
    private val gameWeekLoading: Boolean,
    private val gameWeekRankings: List<RankingRow>,
    private val gameWeekError: Throwable?,
    private val generalLoading: Boolean,
    private val generalRankings: List<RankingRow>,
    private val generalError: Throwable?
) : (g_2, k_2, Int) -> Unit {
    /**
     * Draws the header: spacer, table type switch, optional game week dropdown and the ranking
     * status for the active table.
     */
    fun drawTableHeader(item: g_2, composer: k_2, changed: Int) {
        var bits = changed
        // When the caller gave no stability info for item, it is probed so the skip check below
        // has a value.
        if ((bits and 0xE) == 0) {
            bits = bits or if (composer.Q(item)) 4 else 2
        }
        // The whole header is skipped only when nothing relevant changed and the composer allows
        // it.
        if ((bits and 0x5B) == 0x12 && composer.j()) {
            composer.J()
        } else {
            if (m_2.M()) {
                m_2.X(
                    11691271, bits, -1,
                    "com.callevik.rankings.ui.RankingTable.<anonymous>.<anonymous> (RankingTableScreen.kt:216)"
                )
            }
            // The column fills the available width.
            val columnModifier = z0_2.n(h_2.R0, 0.0f, 1, null)
            composer.x(-483455358)
            val colPolicy = o_2.a(
                a0.d_2.a.e(),
                w0.b_2.a.b(),
                composer,
                0x30
            )
            composer.x(-1323940314)
            val density = composer.H(x0_2.d())
            val layoutDirection = composer.H(x0_2.g())
            val viewConfig = composer.H(x0_2.i())
            val node = q1.g_2.N0
            val factory = node.a()
            val measurePolicy = v_2.a(columnModifier)
            // Column content must run under the expected applier; otherwise the check at this line
            // fires.
            if (composer.k() !is f_2) {
                l0.i_2.c()
            }
            composer.E()
            // A new node is created on first insertion; later passes reuse the existing one.
            if (composer.f()) composer.h(factory) else composer.p()
            composer.F()
            val updater = m2_2.a(composer)
            // Measure policy, density, layout direction and view config are written to the node in
            // this order.
            m2_2.b(updater, colPolicy, node.d())
            m2_2.b(updater, density, node.b())
            m2_2.b(updater, layoutDirection, node.c())
            m2_2.b(updater, viewConfig, node.f())
            composer.c()
            measurePolicy(q1_2.a(q1_2.b(composer)), composer, 0)
            composer.x(2058660585)
            // 32 dp gap above the switch.
            c1_2.a(z0_2.o(h_2.R0, i2.h_2.k(32f)), composer, 6)
            // The switch is 44 dp tall and fills the width.
            val heightModifier = z0_2.h(h_2.R0, 0.0f, i2.h_2.k(44f), 1, null)
            val tableType = selectedTableType(state)
            // Reuse the cached toggle callback unless onToggleTableType changed
            composer.x(1157296644)
            val toggleChanged = composer.Q(onToggleTableType)
            var onSelectionChanged = composer.y()
            // A new callback is made and remembered only when the toggle callback changed or
            // nothing was stored yet.
            if (toggleChanged || onSelectionChanged == k_2.a.a()) {
                onSelectionChanged = ItemClickLambda(onToggleTableType)
                composer.r(onSelectionChanged)
            }
            composer.P()
            // Labels "General" and "Jornada" name the two table types.
            TableTypeSwitch(
                heightModifier,
                tableType,
                "General",
                "Jornada",
                onSelectionChanged as (GameWeekSelection) -> Unit,
                null,
                composer,
                3462,
                32
            )

            // 32 dp gap below the switch.
            c1_2.a(z0_2.o(h_2.R0, i2.h_2.k(32f)), composer, 6)

            composer.x(-1830889471)
            // The dropdown appears only for the game week table.
            if (showGameWeeks) {
                GameWeeksDropdown(gameWeeks, onSelectGameWeek, composer, ((changedBits shr 3) and 0x70) or 8)
            }
            composer.P()

            // Game week status gets reload only after a week is selected; the general table always
            // gets reload.
            if (showGameWeeks) {
                composer.x(-1830889216)
                showRankingStatus(
                    item,
                    gameWeekLoading,
                    gameWeekRankings,
                    gameWeekError,
                    if (selectedGameWeek == null) null else onReload,
                    composer,
                    (bits and 0xE) or 0x1200
                )
                composer.P()
            } else if (!showGameWeeks) {
                composer.x(-1830888901)
                showRankingStatus(
                    item,
                    generalLoading,
                    generalRankings,
                    generalError,
                    onReload,
                    composer,
                    (bits and 0xE) or 0x1200 or (0xE000 and changedBits)
                )
                composer.P()
            } else {
                composer.x(-1830888754)
                composer.P()
            }
            // These closing calls must mirror the groups and node opened above, or the composer
            // state breaks.
            composer.P()
            composer.s()
            composer.P()
            composer.P()
            if (m_2.M()) m_2.W()
        }
    }

    override fun invoke(item: g_2, composer: k_2, changed: Int) {
        drawTableHeader(item, composer, changed)
    }
}
