package steam.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps encoded data readable independent of this Kotlin package.
 */
@Serializable
@SerialName("raltatix.ru.monica.steam.library.analytics.domain.SteamPlayActivityDay")
data class SteamPlayActivityDay(
    val date: String,
    val games: List<SteamPlayActivityGame>
) {
    /**
     * Recomputed on every access; a day without games totals 0.
     */
    val totalMinutes: Int get() = games.sumOf { it.minutes }
}

/** The name the history builder and the heat map use for one day of play. */
typealias PlayActivityDay = SteamPlayActivityDay
