/*
 * Applies one selection: stores its index, clears the expanded flag, then reports the week to
 * onSelect.
 */
package rankings.ui

import androidx.compose.runtime.MutableState
import rankings.model.GameWeek

internal class SelectionRunnable(
    private val index: Int,
    private val onSelect: (GameWeek) -> Unit,
    private val week: GameWeek,
    private val selectedIndex: MutableState<Int>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    fun runSelection() {
        // Both state writes come before onSelect, so the state is already updated when the
        // callback runs.
        selectedIndex.value = index
        expanded.value = false
        onSelect(week)
    }

    override fun invoke() {
        runSelection()
    }
}
