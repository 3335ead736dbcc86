/*
 * Callable that makes the view model load the season and ranking for the seasonId fixed at
 * construction.
 */
package rankings.ui

import ranking.GameWeekViewModel

internal class SelectRankingLambda(
    private val viewModel: GameWeekViewModel,
    private val seasonId: Long
) : () -> Unit {
    fun onSelectWeek() {
        viewModel.loadSeasonAndRanking(seasonId)
    }

    override fun invoke() {
        onSelectWeek()
    }
}
