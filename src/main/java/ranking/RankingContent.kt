package ranking

import rankings.model.GameWeek
import rankings.model.RankingUser

/**
 * The season's started game weeks and the table of the selected one.
 */
data class RankingContent(
    val gameWeeks: List<GameWeek>,
    val selectedGameWeek: GameWeek?,
    val gameWeekTable: List<RankingUser> = listOf(),
    val loading: Boolean = false,
    val error: Throwable? = null,
)
