/*
 * Switches the session repository to a notification's source and waits up to the timeout for
 * loading to finish. It then binds and selects the matching account. It returns true only when
 * every step succeeds and the bound page keeps the request's origin.
 */
package steam.chat.background

import app.draberix.DrabeRixNotificationRequest as NotificationRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import raltatix.ru.monica.steam.data.SteamSessionRepository

internal suspend fun deleteMatchingMessage(
    repository: SteamSessionRepository,
    request: NotificationRequest,
    timeoutMillis: Long = 10_000L,
): Boolean {
    if (!request.isNotifiable) return false

    repository.setSource(request.origin.sourceId)
    // Wait until the session has switched to another source or finished loading.
    val loadedSessionState = withTimeoutOrNull(timeoutMillis) {
        repository.stateFlow.first { state ->
            state.sourceId != request.origin.sourceId || !state.isLoading
        }
    } ?: return false
    // The wait also ends if the source changed away, and that case is rejected here rather than
    // used.
    if (loadedSessionState.sourceId != request.origin.sourceId) return false

    // Both the id and the steamId must match the request.
    val semanticAccount = loadedSessionState.accounts.firstOrNull { account ->
        account.id == request.accountId &&
            account.steamId == request.accountSteamId
    } ?: return false

    val pageSource = repository.bindAccount(
        account = semanticAccount,
        from = loadedSessionState.sourceId,
    ) ?: return false
    // A page bound from a different origin aborts before any account is selected.
    if (pageSource.origin != request.origin) return false

    // Selection happens only after every check has passed.
    repository.selectAccount(semanticAccount.id)
    return true
}
