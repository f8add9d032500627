package steam.library.ui

import steam.library.SteamAchievement

/** Lazy list key of an achievement row; the index keeps keys unique when a name repeats. */
internal fun steamAchievementLazyKey(index: Int, achievement: SteamAchievement): String = "achievement:${achievement.apiName}:$index"
