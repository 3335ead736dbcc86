/*
 * Callable that forwards each GameWeek it receives to the held view model's selectGameWeek.
 */
package rankings.ui

import rankings.model.GameWeek
import ranking.GameWeekViewModel

internal class SelectGameWeekRef(
    private val viewModel: GameWeekViewModel
) : (GameWeek) -> Unit {
    fun selectGameWeek(week: GameWeek) {
        viewModel.selectGameWeek(week)
    }

    override fun invoke(week: GameWeek) {
        selectGameWeek(week)
    }
}
