/*
 * Supplies lazy-list keys for achievements. invoke and achievementKey both return
 * steamAchievementLazyKey(index, achievement) unchanged, so either entry point yields the same
 * key.
 */
package steam.library.ui

import steam.library.SteamAchievement

internal object SteamAchievementKeyFunction : Function2<Int, SteamAchievement, String> {

    override fun invoke(p1: Int, p2: SteamAchievement): String {
        return achievementKey(p1, p2)
    }

    fun achievementKey(index: Int, achievement: SteamAchievement): String {
        val key = steamAchievementLazyKey(index, achievement)
        return key
    }
}
