package session

import app.account.Account

/**
 * The session provider of the Steam pages: gives back [account] with a working Steam session, logging it in
 * again when [forceLogin] is set or its session has ended (SteamSessionRepository.sessionProvider()).
 */
interface ChatEventSink {
    suspend fun ensureSession(account: Account, forceLogin: Boolean): Account

    /** [ensureSession] under the name the workshop sync calls it by. */
    suspend fun refresh(account: Account, force: Boolean): Account = ensureSession(account, force)
}

/** The same provider under the name the Steam view model takes it by. */
typealias SessionLoginPort = ChatEventSink

/** [ChatEventSink.ensureSession] without a forced login; the account as it is when there is no provider. */
suspend fun ChatEventSink?.ensureSession(account: Account): Account = this?.ensureSession(account, false) ?: account
