/*
 * Adapts a no-argument callback into a GameWeekSelection listener.
 */
package rankings.ui

internal class ItemClickLambda(private val onClick: () -> Unit) : (GameWeekSelection) -> Unit {
    fun onItemClick(selection: GameWeekSelection) {
        // The selection is ignored, so every item runs the same callback.
        onClick()
    }

    override fun invoke(selection: GameWeekSelection) {
        onItemClick(selection)
    }
}
