package rankings.ui

import domain.GameWeek
import l0.v0_2

internal class SelectionRunnable(
    private val index: Int,
    private val onSelect: (GameWeek) -> Unit,
    private val week: GameWeek,
    private val selectedIndex: v0_2<Int>,
    private val expanded: v0_2<Boolean>
) : () -> Unit {
    /**
     * Order matters: the selected index is recorded and the dropdown closed before the caller's
     * onSelect sees the week.
     */
    fun runSelection() {
        setSelectedIndex(selectedIndex, index)
        setDropdownExpanded(expanded, false)
        onSelect(week)
    }

    override fun invoke() {
        runSelection()
    }
}
