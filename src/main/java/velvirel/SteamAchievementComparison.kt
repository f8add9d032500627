/*
 * Holds one game's achievement list for a viewer and target Steam id pair, plus a fetch timestamp,
 * and derives its counts from that list; the SerialName sets the type name kotlinx.serialization
 * records for it.
 */
package velvirel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 成就对比数据模型。
 */

@Serializable
@SerialName("raltatix.ru.monica.steam.profile.viewer.domain.SteamAchievementComparison")
data class SteamAchievementComparison(
    val viewerSteamId: String,
    val targetSteamId: String,
    val appId: Int,
    val gameName: String,
    val achievements: List<AchievementSource>,
    val fetchedAt: Long,
) {
    val achievementCount: Int
        get() = achievements.size

    /**
     * Recomputed by scanning the list on each read; lockedCount uses isLocked separately, so the
     * two counts are not derived from each other.
     */
    val unlockedCount: Int
        get() = achievements.count { it.isUnlocked }

    val lockedCount: Int
        get() = achievements.count { it.isLocked }
}
