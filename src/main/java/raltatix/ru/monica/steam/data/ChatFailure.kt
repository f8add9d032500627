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

    /** Loaded, and the active account is one of [accounts]. */
    fun hasActiveSession(): Boolean = !loaded && accounts.any { it.id == activeId }
}
