package app.steam.viewmodel

import kotlin.coroutines.cancellation.CancellationException
import steam.community.recent.AccountSnapshot
import steam.community.recent.BatchOutcome
import steam.community.recent.RecordStorage

/** The community page's state: the account, its snapshot and recent games, and what went wrong. */
data class SteamUiState(
    val accountId: Long? = null,
    val accountName: String? = null,
    val snapshot: AccountSnapshot? = null,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasItems: Boolean = false,
    val items: List<BatchOutcome> = emptyList(),
    val error: ErrorType? = null,
)

enum class ErrorType { ACCOUNT_REQUIRED, SESSION_REQUIRED, NETWORK, UNAVAILABLE }

object SnapshotMerger {
    /** The fetched snapshot and the recent games it shows, the latest played first. */
    data class Merged(val snapshot: AccountSnapshot, val items: List<BatchOutcome>)

    /** runCatching that lets cancellation through. */
    suspend fun <T> suspendRunCatching(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (failure: Throwable) {
        Result.failure(failure)
    }

    /**
     * A section that the fetch could not read keeps the cached one; the unlock progress is drawn
     * from the limited-account check.
     */
    fun merge(fetched: AccountSnapshot, cached: AccountSnapshot?): Merged {
        val games = fetched.recentGames.ifEmpty { cached?.recentGames.orEmpty() }
        val payment = fetched.payment ?: cached?.payment
        val snapshot = fetched.copy(
            recentGames = games,
            payment = payment,
            achievementSource = payment?.progress(),
            sourceIds = setOfNotNull(payment?.source, payment?.purchaseProgressSource),
            missing = fetched.missing.filterNot { section ->
                (section == RecordStorage.RECENT_GAMES && games.isNotEmpty()) || (section == RecordStorage.ELIGIBILITY && payment != null)
            }.toSet(),
        )
        return Merged(snapshot, games.sortedByDescending { it.lastPlayed })
    }

    fun isComplete(snapshot: AccountSnapshot): Boolean = snapshot.missing.isEmpty()
}
