package rankings.ui

import a0.x0_2
import b1.b2_2
import b1.d2_2
import b2.b0_2
import domain.GameWeek
import h0.j1_2
import i2.t_2
import l0.k_2
import l0.m_2
import l0.v0_2
import theme.appFontFamily

internal class DropdownItemContent(
    private val week: GameWeek,
    private val index: Int,
    private val selectedIndexState: v0_2<Int>
) : (x0_2, k_2, Int) -> Unit {
    /**
     * Draws one dropdown entry as "Jornada <number> - <name>".
     */
    fun drawDropdownItem(item: x0_2, composer: k_2, changed: Int) {
        // Changed bits from the composer decide whether this entry can be skipped.
        val bits = changed
        // Skip when nothing relevant changed and the composer allows skipping
        if ((bits and 0x51) == 0x10 && composer.j()) {
            composer.J()
        } else {
            if (m_2.M()) {
                m_2.X(
                    1022140611, bits, -1,
                    "com.callevik.rankings.ui.GameWeeksDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RankingTableScreen.kt:176)"
                )
            }
            // With week number 3 named "Final", the label reads "Jornada 3 - Final".
            val label = "Jornada ${week.number} - ${week.name}"
            // The selected week is highlighted, the others are greyed out
            val color = if (index == selectedIndex(selectedIndexState)) b2_2.b.f() else d2_2.c(0xFF727E92)
            val fontSize = t_2.c(16)
            val fontFamily = appFontFamily()
            // Passes the week label with the chosen colour, 16 sp size and app font family.
            j1_2.c(
                label,
                null,
                color,
                fontSize,
                null,
                b0_2.c.e(),
                fontFamily,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1772544,
                0,
                65426
            )
            if (m_2.M()) {
                m_2.W()
            }
        }
    }

    override fun invoke(item: x0_2, composer: k_2, changed: Int) {
        drawDropdownItem(item, composer, changed)
    }
}
