package steam.library

import app.account.Account
import app.vault2.VaultItem
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.analytics.SteamPlayActivityHistory

/**
 * The Steam library page's state: the accounts and MDBX databases to pick from, the selected
 * account's library snapshot and play history, the opened game with its achievements and store
 * facts, and the progress of library loads, achievement syncs and price lookups.
 */
data class RalleDexUiState(
    val accounts: List<Account> = emptyList(),
    val mdbxDatabases: List<VaultItem> = emptyList(),
    val selectedAccountId: Long? = null,
    val databaseLocation: DatabaseLocation? = null,
    val snapshot: OwnedGamesResponse? = null,
    val history: SteamPlayActivityHistory? = null,
    /** Whether the selected account's Steam session is usable. */
    val online: Boolean = false,
    val loadingLibrary: Boolean = false,
    val libraryFailure: RalleDexFailureReason? = null,
    val selectedGame: SteamGame? = null,
    val details: AppDetails? = null,
    /** Whether the opened game's facts are loading (the game page's loading row). */
    val installed: Boolean = false,
    /** When the opened game's facts were last refreshed (epoch ms), 0 when never. */
    val updated: Long = 0L,
    val detailsFailure: RalleDexFailureReason? = null,
    val syncingAchievementProgress: Boolean = false,
    val achievementSyncCompletedGames: Int = 0,
    val achievementSyncTotalGames: Int = 0,
    val achievementProgressFailure: RalleDexFailureReason? = null,
    val achievementProgressPartialFailure: Boolean = false,
    val isPriceLoading: Boolean = false,
    val priceError: RalleDexFailureReason? = null,
) {
    val ownedGames: OwnedGamesResponse? get() = snapshot

    val syncing: Boolean get() = loadingLibrary

    val failure: RalleDexFailureReason? get() = libraryFailure

    val selectedAccount: Account? get() = accounts.firstOrNull { it.id == selectedAccountId }
}

/** The library state as the library's merge helpers name it. */
typealias SyncState = RalleDexUiState
