package steam.accounts.ui

import app.account.Account
import freebie2.FreebieFilter
import freebie2.FreebieSource
import freebie2.LoadError

/**
 * What the free-games page shows: the selectable accounts and the selected one with its session,
 * the loaded free games (stale while only the cached copy is shown), the load error, the chosen
 * filter, and the per-game ownership checks.
 */
data class BatchOutcome(
    val accounts: List<Account> = emptyList(),
    val selectedId: Long? = null,
    val accessToken: String? = null,
    val steamId: String? = null,
    val isRefreshing: Boolean = false,
    val statusMessage: String? = null,
    val source: FreebieSource? = null,
    val isStale: Boolean = false,
    val isLoading: Boolean = false,
    val errorKind: LoadError? = null,
    val filter: FreebieFilter = FreebieFilter.ALL,
    val deniedAppIds: Set<Int> = emptySet(),
    val isCheckingIds: Set<Int> = emptySet(),
    val ownershipErrors: Map<Int, String> = emptyMap(),
)
