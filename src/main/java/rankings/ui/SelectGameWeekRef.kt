package rankings.ui

import domain.GameWeek
import ranking.GameWeekViewModel

internal class SelectGameWeekRef(
    private val viewModel: GameWeekViewModel
) : (GameWeek) -> Unit {
    /**
     * Hands the chosen week to the view model unchanged.
     */
    fun selectGameWeek(week: GameWeek) {
        viewModel.onSelectGameWeek(week)
    }

    override fun invoke(week: GameWeek) {
        selectGameWeek(week)
    }
}
