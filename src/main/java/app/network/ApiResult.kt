package app.network

/**
 * Outcome of one API call: the parsed body, or the error that ended the call.
 */
sealed class ApiResult<out T> {
  data class Success<out T>(val data: T) : ApiResult<T>()

  /**
   * Typed as Nothing, so one Failure fits a result of any type, as GameWeekRepository passes it on
   * unchanged.
   */
  data class Failure(val error: Throwable) : ApiResult<Nothing>()
}
