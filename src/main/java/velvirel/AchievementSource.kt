package velvirel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One achievement of a game in a viewer/target comparison: its identity and display, and whether
 * the target has unlocked it ([isUnlocked]) or has it still locked ([isLocked]).
 */
@Serializable
@SerialName("raltatix.ru.monica.steam.profile.viewer.domain.SteamAchievementComparisonItem")
data class AchievementSource(
    val apiName: String,
    val name: String = "",
    val description: String = "",
    val iconUrl: String = "",
    val isUnlocked: Boolean = false,
    val isLocked: Boolean = false,
    val unlockedAt: Long = 0L,
)
