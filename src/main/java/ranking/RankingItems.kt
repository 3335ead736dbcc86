package ranking

import com.callevik.rankings.http.AvatarDto
import com.callevik.rankings.http.RankingDto
import com.callevik.rankings.http.UserRankingDto
import rankings.model.RankingUser

/**
 * One row per position, in the API's order. The member's own row ("me") is highlighted, and each
 * row's delta is its points minus the member's (null when the API sends no "me").
 */
fun toRankingItems(ranking: RankingDto): List<RankingUser> {
    // With no "me", no row is highlighted, since its id never matches null, and every delta is
    // null.
    val me = ranking.me
    // Rows keep the API's order; nothing is sorted by rank. A member with 880 points gives a
    // 900-point row a delta of 20.
    return ranking.ranking.positions.map { position -> position.toRankingUser(me) }
}

/**
 * In a game week, currentRound counts the lined-up players who have scored so far and
 * totalRounds all lined-up players.
 */
private fun UserRankingDto.toRankingUser(me: UserRankingDto?): RankingUser = RankingUser(
    id = user.id,
    position = rank,
    name = user.name,
    avatar = user.avatar.toAvatar(),
    isHighlighted = user.id == me?.user?.id,
    stats = RankingUser.Stats(
        players = players,
        currentRound = scoredLinedUpPlayers,
        totalRounds = linedUpPlayers,
        teamValue = teamValue,
        points = points,
        delta = me?.let { points - it.points },
    ),
)

/**
 * A picture wins over the initials when the user has one.
 */
private fun AvatarDto.toAvatar(): RankingUser.Avatar =
    picture?.let { RankingUser.Avatar.Picture(url = it) } ?: RankingUser.Avatar.Initials(text = initials, color = color)
