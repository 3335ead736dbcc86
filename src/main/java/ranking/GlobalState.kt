package ranking

/**
 * Defaults describe a global ranking not yet requested: empty, idle, no error.
 */
data class GlobalState(
    val rankingItems: List<RankingItem> = listOf(),
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
