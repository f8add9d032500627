package session

import app.account.Account

/** Refreshes an account's Steam session through the optional session provider of a view model. */
object SessionHelper {
    /** The account with a working session (a new login when [forceRefresh]); unchanged without a provider. */
    suspend fun resolve(sink: ChatEventSink?, account: Account, forceRefresh: Boolean): Account =
        sink?.ensureSession(account, forceRefresh) ?: account

    suspend fun refreshSession(sink: SessionLoginPort?, account: Account, forceRefresh: Boolean): Account =
        resolve(sink, account, forceRefresh)
}
