/*
 * Lets a chat event sink get a session account by resolving it through the session repository's
 * client. The held page source is copied with the given account put in, and only the account from
 * the resolve result is returned.
 */
package raltatix.ru.monica.steam.workshop

import app.account.Account
import session.ChatEventSink
import page.PageSource
import raltatix.ru.monica.steam.data.SteamSessionRepository

internal class AccountResolverAdapter(
    private val store: SteamSessionRepository,
    private val source: PageSource,
) : ChatEventSink {
    /**
     * The force flag goes to the client's resolve call unchanged.
     */
    suspend fun resolveAccount(account: Account, force: Boolean) = store.client
        .resolve(source.copy(account = account), force)
        .account

    /** The session provider's call: the account as its source holds it now. */
    override suspend fun ensureSession(account: Account, forceLogin: Boolean): Account = resolveAccount(account, forceLogin)
}
