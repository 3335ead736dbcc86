/*
 * Declares the Retrofit suspend endpoints for started game weeks and for global and per-game-week
 * standings. Responses are parsed into the DTO types by the Moshi converter.
 */
package app.network

import com.callevik.rankings.http.GameWeekDto
import com.callevik.rankings.http.RankingDto

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service definition for the endpoints we call through the WebView session cookies.
 */
interface RankingApi {
  /**
   * The leading slash makes Retrofit resolve each path from the host root, so any path in the base
   * URL is dropped.
   */
  @GET("/api2/gameweeks/started/season/{seasonId}")
  suspend fun getStartedGameWeeks(
    @Path("seasonId") seasonId: Long,
  ): List<GameWeekDto>

  @GET("/api2/standings/global")
  suspend fun getGlobalRanking(
    @Query("id_community") communityId: Long,
    @Query("id_member") memberId: Long,
  ): RankingDto

  @GET("/api2/standings/game-week")
  suspend fun getGameWeekRanking(
    @Query("id_community") communityId: Long,
    @Query("id_member") memberId: Long,
    @Query("id_gameweek") gameWeekId: Long,
  ): RankingDto
}
