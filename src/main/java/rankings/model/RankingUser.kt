package rankings.model

/**
 * One row of a ranking table; id is the user's, returned when the row is picked.
 */
data class RankingUser(
    val id: Long,
    val position: Int,
    val name: String,
    val avatar: Avatar,
    val isHighlighted: Boolean,
    val stats: Stats,
) {
    /**
     * Sealed, so a when over a row's avatar covers both kinds with no else branch.
     */
    sealed interface Avatar {
        /**
         * color is a hex string such as "#3F51B5".
         */
        data class Initials(val text: String, val color: String) : Avatar

        /**
         * toAvatar picks this whenever the API sends a picture.
         */
        data class Picture(val url: String) : Avatar
    }

    /**
     * delta is null when there is nothing to compare the row with.
     */
    data class Stats(
        val players: Int,
        val currentRound: Int,
        val totalRounds: Int,
        val teamValue: Long,
        val points: Long,
        val delta: Long?,
    )
}
