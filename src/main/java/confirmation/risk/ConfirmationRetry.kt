package confirmation.risk

import app.account.Account
import steam.ApiException

/**
 * Runs a confirmation action and, on a retryable API error, refreshes the session once and
 * repeats the action with the refreshed account.
 */
internal object ConfirmationRetry {
  suspend fun <T> retryWithFallback(
    account: Account,
    refresh: suspend (Account) -> Account?,
    action: suspend (Account) -> List<T>,
  ): List<T> =
    try {
      action(account)
    } catch (error: ApiException) {
      if (!error.retryable || account.refreshToken.isNullOrBlank()) throw error
      val refreshed = refresh(account) ?: throw error
      // The refresh only counts if steamId and sessionId are unchanged and the access token is new
      // and non-blank. Otherwise the original error is rethrown.
      if (
        refreshed.steamId != account.steamId ||
        refreshed.sessionId != account.sessionId ||
        refreshed.accessToken.isNullOrBlank() ||
        refreshed.accessToken == account.accessToken
      ) {
        throw error
      }
      // There is only one retry, so a failure here propagates.
      action(refreshed)
    }
}
