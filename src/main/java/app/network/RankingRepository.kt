package app.network

import com.callevik.rankings.http.GameWeekDto
import com.callevik.rankings.http.RankingDto

/**
 * Each method wraps one endpoint, so callers receive an ApiResult and see no thrown exception but
 * their own cancellation.
 */
class RankingRepository(
  private val apiClient: ApiClient,
) {
  suspend fun fetchStartedGameWeeks(seasonId: Long): ApiResult<List<GameWeekDto>> =
    apiClient.callApi {
      getStartedGameWeeks(seasonId)
    }

  suspend fun fetchGlobalRanking(
    communityId: Long,
    memberId: Long,
  ): ApiResult<RankingDto> =
    apiClient.callApi {
      getGlobalRanking(communityId, memberId)
    }

  suspend fun fetchGameWeekRanking(
    communityId: Long,
    memberId: Long,
    gameWeekId: Long,
  ): ApiResult<RankingDto> =
    apiClient.callApi {
      getGameWeekRanking(communityId, memberId, gameWeekId)
    }
}
