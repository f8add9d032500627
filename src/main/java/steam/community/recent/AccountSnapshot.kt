package steam.community.recent

import app.account.Account
import kotlinx.serialization.Serializable
import steam.payment.AchievementSource
import steam.payment.SteamCommunityUnlockSource
import steam.payment.SteamEligibility

/**
 * What the community page knows of an account, as it is cached: the games it played lately, the
 * limited-account flag that its community page showed ([flags]), the limited-account check
 * ([payment]) and the unlock progress drawn from it ([achievementSource], read from [sourceIds]),
 * and the sections that the last fetch could not read ([missing]).
 */
@Serializable
data class AccountSnapshot(
    val accountSteamId: String,
    val recentGames: List<BatchOutcome> = emptyList(),
    val flags: Boolean? = null,
    val payment: SteamEligibility? = null,
    val achievementSource: AchievementSource? = null,
    val sourceIds: Set<SteamCommunityUnlockSource> = emptySet(),
    val missing: Set<RecordStorage> = emptySet(),
    val fetchedAtMillis: Long = 0L,
)

/** A game of the community's recent games list: its play time in minutes, when it was last played (epoch seconds). */
@Serializable
data class BatchOutcome(
    val appId: Int,
    val name: String,
    val playtime: Int,
    val lastPlayed: Long,
)

/** The sections of an [AccountSnapshot]. */
enum class RecordStorage { RECENT_GAMES, ELIGIBILITY }

object SnapshotRules {
    /** The sections without which the community page has nothing to show. */
    fun requiredFeatures(): Set<RecordStorage> = setOf(RecordStorage.RECENT_GAMES, RecordStorage.ELIGIBILITY)
}

/** Reads an account's community snapshot from Steam. */
interface RecentGateway {
    suspend fun fetchSnapshot(account: Account): AccountSnapshot
}
