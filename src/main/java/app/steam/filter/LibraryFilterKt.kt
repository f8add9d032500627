/*
 * Narrows a list of library games by a text query and the choices in a filter selection, then
 * orders the result. Both public functions run the same lazy sequence pipeline in buildFilter, so
 * countMatching returns the size that filterGames would return for the same inputs, without
 * sorting. The time value is passed on to the play-status check and to the sort.
 */
package app.steam.filter

import steam.library.SteamGame
import steam.library.entryOrder
import steam.library.hasAnyData
import steam.library.isRecent

/**
 * Sorting runs only here, after every filter, with the comparator chosen by the selection's sort
 * order.
 */
fun filterGames(
    games: List<SteamGame>,
    query: String,
    selection: RalleDexFilterSelection,
    now: Long,
): List<SteamGame> = buildFilter(games, query, selection, now).sortedWith(sortComparator(selection.sortOrder, now)).toList()

/**
 * The default time is the current Unix time in seconds.
 */
fun countMatching(
    games: List<SteamGame>,
    query: String,
    selection: RalleDexFilterSelection,
    now: Long = System.currentTimeMillis() / 1000L,
): Int = buildFilter(games, query, selection, now).count()

private fun buildFilter(
    games: List<SteamGame>,
    query: String,
    selection: RalleDexFilterSelection,
    now: Long,
): Sequence<SteamGame> {
    // Trimming first makes a query of only spaces blank, so it matches every game.
    val query = query.trim()
    return games
        .asSequence()
        .distinctBy(SteamGame::appId)
        .matchesQuery(query)
        .matchesSelectedOwnership(selection)
        .matchesSelectedPlayStatus(selection, now)
        .matchesSelectedAchievements(selection)
        .matchesSelectedPlaytime(selection)
        .matchesSteamCloud(selection)
}

private fun Sequence<SteamGame>.matchesQuery(query: String) =
    filter { query.isBlank() || it.name.contains(query, ignoreCase = true) }

private fun Sequence<SteamGame>.matchesSelectedOwnership(selection: RalleDexFilterSelection) =
    filter { selection.ownership.matches(it) }

private fun Sequence<SteamGame>.matchesSelectedPlayStatus(
    selection: RalleDexFilterSelection,
    now: Long,
) = filter { selection.playStatus.matches(it, now) }

private fun Sequence<SteamGame>.matchesSelectedAchievements(selection: RalleDexFilterSelection) =
    filter { selection.achievementStatus.matches(it) }

private fun Sequence<SteamGame>.matchesSelectedPlaytime(selection: RalleDexFilterSelection) =
    filter { selection.playtime.matches(it) }

/**
 * A null hasSteamCloud fails when Steam Cloud is required, since only an explicit true passes.
 */
private fun Sequence<SteamGame>.matchesSteamCloud(selection: RalleDexFilterSelection) =
    filter { !selection.requiresSteamCloud || it.hasSteamCloud == true }

private fun AchievementFilter.matches(game: SteamGame): Boolean =
    when (this) {
        AchievementFilter.ALL -> true
        AchievementFilter.PERFECT -> game.isPerfect
        // A null achievement total counts as zero here, so such games are excluded;
        // NO_ACHIEVEMENTS also needs an exact zero, so null fails there too.
        AchievementFilter.INCOMPLETE -> (game.totalAchievements ?: 0) > 0 && !game.isPerfect
        AchievementFilter.NO_ACHIEVEMENTS -> game.totalAchievements == 0
    }

private fun OwnershipFilter.matches(game: SteamGame): Boolean =
    when (this) {
        OwnershipFilter.ALL -> true
        OwnershipFilter.OWNED -> !game.isFamilyShared
        OwnershipFilter.FAMILY_SHARED -> game.isFamilyShared
    }

private fun PlayStatusFilter.matches(game: SteamGame, now: Long): Boolean =
    when (this) {
        PlayStatusFilter.ALL -> true
        PlayStatusFilter.UNPLAYED -> !game.hasAnyData()
        PlayStatusFilter.PLAYED -> game.hasAnyData()
        PlayStatusFilter.RECENT -> game.isRecent(now)
    }

// Playtime is counted in minutes.
private fun PlaytimeFilter.matches(game: SteamGame): Boolean =
    when (this) {
        PlaytimeFilter.ANY -> true
        // Boundaries: 119 minutes is under two hours, 120 and 1199 fall in the middle band, and
        // 1200 is over twenty hours.
        PlaytimeFilter.UNDER_TWO_HOURS -> game.totalPlaytime < 120
        PlaytimeFilter.TWO_TO_TWENTY_HOURS -> game.totalPlaytime in 120 until 1200
        PlaytimeFilter.OVER_TWENTY_HOURS -> game.totalPlaytime >= 1200
    }

private fun sortComparator(sort: SortOrder, now: Long): Comparator<SteamGame> =
    when (sort) {
        SortOrder.SMART -> entryOrder(now)
        // Equal recent and total playtimes fall back to case-insensitive name, so "alpha" sorts
        // before "Beta".
        SortOrder.RECENT_PLAYTIME -> compareByDescending<SteamGame>(SteamGame::recentPlaytime)
            .thenByDescending(SteamGame::totalPlaytime)
            .thenBy { it.name.lowercase() }
        SortOrder.TOTAL_PLAYTIME -> compareByDescending<SteamGame>(SteamGame::totalPlaytime)
            .thenByDescending(SteamGame::recentPlaytime)
            .thenBy { it.name.lowercase() }
        SortOrder.NAME_ASCENDING -> compareBy { it.name.lowercase() }
        SortOrder.NAME_DESCENDING -> compareByDescending { it.name.lowercase() }
    }
