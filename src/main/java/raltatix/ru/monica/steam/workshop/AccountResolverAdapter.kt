package raltatix.ru.monica.steam.workshop

import app.account.Account
import app.sync.ChatEventSink
import app.sync.PageSource
import raltatix.ru.monica.steam.data.SteamSessionRepository

internal class AccountResolverAdapter(
    private val store: SteamSessionRepository,
    private val source: PageSource,
) : ChatEventSink {
    /**
     * Each call resolves with source set to the given account and returns only the result's value.
     */
    override suspend fun resolveAccount(account: Account, force: Boolean) = store.client
        .resolve(source.copy(account = account), force)
        .value
}
