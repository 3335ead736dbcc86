package rankings.model

/**
 * One started game week of the season; number is what the dropdown shows ("Jornada N").
 */
data class GameWeek(
    val id: Long,
    val name: String,
    val number: Int,
)
