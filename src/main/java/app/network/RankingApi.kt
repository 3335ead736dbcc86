package app.network

import com.callevik.rankings.http.GameWeekDto
import com.callevik.rankings.http.RankingDto

import fk.f_2
import fk.s_2
import fk.t_2

/**
 * Retrofit service definition for the endpoints we call through the WebView session cookies.
 */
interface RankingApi {
  /**
   * Path values are substituted into the braces; query values below become parameters.
   */
  @f_2("/api2/gameweeks/started/season/{seasonId}")
  suspend fun getStartedGameWeeks(
    @s_2("seasonId") seasonId: Long,
  ): List<GameWeekDto>

  /**
   * Both ids are required query parameters for every standings call.
   */
  @f_2("/api2/standings/global")
  suspend fun getGlobalRanking(
    @t_2("id_community") communityId: Long,
    @t_2("id_member") memberId: Long,
  ): RankingDto

  @f_2("/api2/standings/game-week")
  suspend fun getGameWeekRanking(
    @t_2("id_community") communityId: Long,
    @t_2("id_member") memberId: Long,
    @t_2("id_gameweek") gameWeekId: Long,
  ): RankingDto
}
