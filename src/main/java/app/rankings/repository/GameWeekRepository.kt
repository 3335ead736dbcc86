package app.rankings.repository

import app.network.ApiResult
import app.network.RankingRepository
import com.callevik.rankings.http.RankingDto
import rankings.model.GameWeek

/**
 * The rankings data the screen reads: game weeks come back as models, tables as the API's
 * RankingDto (turned into rows by toRankingItems).
 */
class GameWeekRepository(
    private val rankingRepository: RankingRepository,
) {
    /**
     * A Failure is passed on as it is; on success each week keeps only its id, name and number.
     */
    suspend fun fetchStartedGameWeeks(seasonId: Long): ApiResult<List<GameWeek>> =
        when (val result = rankingRepository.fetchStartedGameWeeks(seasonId)) {
            is ApiResult.Success -> ApiResult.Success(
                result.data.map { GameWeek(id = it.id, name = it.name, number = it.number) }
            )
            is ApiResult.Failure -> result
        }

    /**
     * The table is passed on as the API's RankingDto, unmapped.
     */
    suspend fun fetchGlobalRanking(communityId: Long, memberId: Long): ApiResult<RankingDto> =
        rankingRepository.fetchGlobalRanking(communityId, memberId)

    suspend fun fetchGameWeekRanking(communityId: Long, memberId: Long, gameWeekId: Long): ApiResult<RankingDto> =
        rankingRepository.fetchGameWeekRanking(communityId, memberId, gameWeekId)
}
