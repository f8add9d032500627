/*
 * Loads account handles once, optionally checks each handle's session through the injected resolve
 * function, and sorts the results into usable accounts and a count of session issues. Handles are
 * processed in order, and each one ends up as either a usable account or one issue. When
 * checkSessions is false, resolve is never called.
 */
package app.belnenex

import app.account.Account
import page.PageSource
import app.session.RefreshResult
import kotlin.coroutines.cancellation.CancellationException

class AccountLoader(
    private val loadHandles: suspend () -> List<PageSource>,
    private val resolve: suspend (PageSource) -> RefreshResult?,
) {
    suspend fun loadAccounts(checkSessions: Boolean): SteamAlertAccountSessionSnapshot {
        val handles = loadHandles()
        val usableAccounts = mutableListOf<Account>()
        var sessionIssues = 0

        handles.forEach { handle ->
            val result = if (checkSessions) {
                // A resolve that throws (other than by cancellation) counts like a null result:
                // no account, so one session issue.
                runCatching { resolve(handle) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            } else {
                // Without a check, the handle's own account is wrapped as is, and
                // needsSessionAttention stays false, so only identity decides.
                RefreshResult(
                    account = handle.account,
                    isSessionValid = false,
                    isExpired = false,
                )
            }

            val account = result?.account
            // Blank displayName and blank accountName together mean no identity, which counts as
            // an issue even with a valid session.
            val hasIdentity = account != null &&
                (!account.displayName.isNullOrBlank() || !account.accountName.isNullOrBlank())
            // Only flagged when the session check ran and did not report a valid, unexpired session.
            val needsSessionAttention = checkSessions && (result?.isSessionValid != true || result.isExpired)

            if (!hasIdentity || needsSessionAttention) {
                sessionIssues++
            } else {
                usableAccounts += requireNotNull(account)
            }
        }

        // allAccounts keeps every handle's account, including failed ones, so usable accounts plus
        // issues always equals the handle count.
        return SteamAlertAccountSessionSnapshot(
            allAccounts = handles.map { handle -> handle.account },
            usableAccounts = usableAccounts,
            sessionIssues = sessionIssues,
        )
    }
}
