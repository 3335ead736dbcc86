package ranking

/**
 * The rankings screen's state: the season still loading, failed, or loaded with both tables.
 */
sealed interface UiState {
    data object Loading : UiState

    /**
     * Only the season's load lands here; a week table's failure goes to RankingContent.error.
     */
    data object Error : UiState

    data class Success(
        val mode: RankingMode,
        val global: GlobalState,
        val content: RankingContent,
    ) : UiState {
        /**
         * A freshly loaded season opens on the game week table, the global one not yet requested.
         */
        constructor(content: RankingContent) : this(RankingMode.GameWeek, GlobalState(), content)
    }
}
