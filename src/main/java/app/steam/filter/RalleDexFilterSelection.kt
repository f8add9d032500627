/*
 * Holds the filter and sort choices as an immutable value whose defaults let every game through in
 * SMART order. It also derives two summaries of how far the choices differ from those defaults.
 */
package app.steam.filter

data class RalleDexFilterSelection(
    val ownership: OwnershipFilter = OwnershipFilter.ALL,
    val playStatus: PlayStatusFilter = PlayStatusFilter.ALL,
    val achievementStatus: AchievementFilter = AchievementFilter.ALL,
    val playtime: PlaytimeFilter = PlaytimeFilter.ANY,
    val sortOrder: SortOrder = SortOrder.SMART,
    val requiresSteamCloud: Boolean = false,
) {
    /**
     * True when any filter differs from its default; the sort order is not considered.
     */
    val hasActiveFilters: Boolean
        get() =
            listOf(
                ownership != OwnershipFilter.ALL,
                playStatus != PlayStatusFilter.ALL,
                achievementStatus != AchievementFilter.ALL,
                playtime != PlaytimeFilter.ANY,
                requiresSteamCloud,
            ).any { it }

    /**
     * Counts each non-default choice, including the sort order, so a selection that differs only
     * in its sort order gives 1.
     */
    val countActiveFilters: Int
        get() =
            listOf(
                ownership != OwnershipFilter.ALL,
                playStatus != PlayStatusFilter.ALL,
                achievementStatus != AchievementFilter.ALL,
                playtime != PlaytimeFilter.ANY,
                sortOrder != SortOrder.SMART,
                requiresSteamCloud,
            ).count { it }
}
