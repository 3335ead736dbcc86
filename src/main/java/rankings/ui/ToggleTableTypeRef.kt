/*
 * Callable that asks the view model to toggle the game week each time it is invoked.
 */
package rankings.ui

import ranking.GameWeekViewModel

internal class ToggleTableTypeRef(
    private val viewModel: GameWeekViewModel
) : () -> Unit {
    fun triggerToggle() {
        viewModel.toggleGameWeek()
    }

    override fun invoke() {
        triggerToggle()
    }
}
