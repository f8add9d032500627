/*
 * Reduces any Throwable to an ErrorCode; the when branches are tried top to bottom, so the first
 * matching rule wins.
 */
package steam.workshop

import java.io.IOException
import steam.ApiException

object ErrorMapper {
    fun classify(error: Throwable): ErrorCode = when {
        // Already-classified failures keep their own reason.
        error is WorkshopFailureException -> error.reason
        // Rate limiting outranks every later ApiException rule.
        error is ApiException && (error.statusCode == 429 || error.resultCode == 84) -> ErrorCode.RATE_LIMIT
        error is ApiException && (error.statusCode == 401 || error.resultCode in listOf(5, 21, 27)) -> ErrorCode.LOGIN
        error is ApiException && (error.statusCode == 403 || error.resultCode == 15) -> ErrorCode.UNAVAILABLE
        error is ApiException && (error.statusCode in listOf(408, 500, 502, 503, 504) || error.resultCode in listOf(3, 10, 16, 20, 35, 37, 38, 48, 55)) -> ErrorCode.NETWORK
        // Unmatched ApiExceptions fall back to UNAVAILABLE.
        error is ApiException -> ErrorCode.UNAVAILABLE
        error is IOException -> ErrorCode.NETWORK
        else -> ErrorCode.INVALID_RESPONSE
    }
}
