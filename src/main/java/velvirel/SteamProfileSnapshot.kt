package velvirel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import steam.library.SteamGame

/**
 * What the profile viewer knows of one Steam user at [fetchedAt]: the public summary, level and
 * badge count, the owned games (empty when the profile hides them) and the achievements kept with
 * the snapshot. [isPublic] is false for a private profile, whose details and games stay hidden.
 */
@Serializable
@SerialName("raltatix.ru.monica.steam.profile.viewer.domain.SteamProfileSnapshot")
data class SteamProfileSnapshot(
    val steamId: String,
    val personaName: String = "",
    val avatarUrl: String = "",
    val profileUrl: String = "",
    val realName: String = "",
    val countryCode: String = "",
    val isPublic: Boolean = true,
    /** Steam's persona state (0 offline, 1 online, ...). */
    val personaState: Int = 0,
    /** The game being played, blank when none. */
    val currentGame: String = "",
    /** Account creation time in epoch seconds, 0 when hidden. */
    val createdAt: Long = 0L,
    /** Last log-off in epoch seconds, 0 when hidden. */
    val lastLogoff: Long = 0L,
    val level: Int? = null,
    val badgeCount: Int? = null,
    val games: List<SteamGame> = emptyList(),
    val gamesHidden: Boolean = false,
    val achievements: List<AchievementSource> = emptyList(),
    val fetchedAt: Long = 0L,
)
