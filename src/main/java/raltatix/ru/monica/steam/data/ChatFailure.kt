package raltatix.ru.monica.steam.data

import app.account.Account
import app.vault2.DatabaseEntry

/**
 * What [SteamSessionRepository] publishes: the selected account source, its accounts and the
 * active one, the local MDBX databases that can serve as a source, and the last load's error.
 * [loaded] is true while the accounts of an MDBX source are being read.
 */
data class ChatFailure(
    val source: DatabaseLocation,
    val accounts: List<Account> = emptyList(),
    val activeId: Long? = null,
    val loaded: Boolean = false,
    val error: String? = null,
    val localEntries: List<DatabaseEntry> = emptyList(),
) {
    val sourceId: DatabaseLocation get() = source

    val selectedAccountId: Long? get() = activeId

    val isLoading: Boolean get() = loaded

    val isReady: Boolean get() = !loaded

    /** The names the account view model reads: the active account's id, token and Steam ID. */
    val selectedId: Long? get() = activeId

    val sessionToken: String? get() = accounts.firstOrNull { it.id == activeId }?.accessToken

    val steamId: String? get() = accounts.firstOrNull { it.id == activeId }?.steamId

    val isRefreshing: Boolean get() = loaded

    val errorMessage: String? get() = error

    /** Loaded, and the active account is one of [accounts]. */
    fun hasActiveSession(): Boolean = !loaded && accounts.any { it.id == activeId }
}
