package steam.store.model

import kotlinx.serialization.Serializable

/**
 * One user review of a game on the Steam store: its text, whether it recommends the game, when it
 * was posted (epoch seconds), the author's playtime at review time and in total (minutes), the
 * helpful votes and flags, and the author's SteamID (blank when unknown).
 */
@Serializable
data class ReviewItem(
    val text: String = "",
    val recommended: Boolean = true,
    val createdAt: Long = 0L,
    val playedMinutes: Int = 0,
    val totalMinutes: Int = 0,
    val votesUp: Int = 0,
    val funny: Boolean = false,
    val early: Boolean = false,
    val refund: Boolean = false,
    val authorSteamId: String = "",
)
