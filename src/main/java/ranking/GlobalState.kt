/*
 * Holds the global ranking list with its loading flag and last error.
 */
package ranking

import rankings.model.RankingUser

data class GlobalState(
    val rankingItems: List<RankingUser> = listOf(),
    val isLoading: Boolean = false,
    val error: Throwable? = null,
)
