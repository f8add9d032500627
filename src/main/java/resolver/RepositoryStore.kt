package resolver

import app.account.Account
import page.PageSource
import raltatix.ru.monica.steam.data.SteamSessionRepository

/** The sessions' account store as the resolver reads it: the account as its source holds it now. */
class RepositoryStore(private val repository: SteamSessionRepository) {
    suspend fun load(session: PageSource): Account = repository.resolveAccount(session)
}
