package ranking

/**
 * Which table the screen shows: the selected game week's or the season's global one.
 */
enum class RankingMode {
    /**
     * UiState.Success's one-argument constructor opens the screen in this mode.
     */
    GameWeek,
    Global,
}
