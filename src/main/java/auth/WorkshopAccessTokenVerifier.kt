package auth

import app.account.Account
import session.ChatEventSink

/** The session provider under the name the workshop gives it: it renews an account's Steam session. */
typealias WorkshopAccessTokenVerifier = ChatEventSink

/** [account] with a working session (renewed when [force] is set or it has ended). */
suspend fun WorkshopAccessTokenVerifier.verify(account: Account, force: Boolean): Account? = ensureSession(account, force)
