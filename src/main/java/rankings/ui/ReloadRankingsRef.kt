/*
 * Callable that asks the view model to refresh each time it is invoked.
 */
package rankings.ui

import ranking.GameWeekViewModel

internal class ReloadRankingsRef(
    private val viewModel: GameWeekViewModel
) : () -> Unit {
    fun triggerReload() {
        viewModel.refresh()
    }

    override fun invoke() {
        triggerReload()
    }
}
