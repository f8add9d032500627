/*
 * Orders Steam games for lock entry lists. Recent games come first, then the order goes by recent
 * playtime, last-played time inside the recent window, total playtime and lowercase name, with
 * appId as the final tie-breaker. All times are in seconds.
 */
package steam.library

import java.util.Comparator

/** 两周内有使用时长，或最后运行时间在 [now] 之前 14 天内（秒）。 */
fun isRecent(game: SteamGame, now: Long): Boolean {
    // For example, now=2,000,000 gives a window of 790,400 to 2,000,000, and a lastPlayedTime
    // later than now does not count as recent.
    return game.recentPlaytime > 0 || (game.lastPlayedTime > 0 && game.lastPlayedTime <= now && game.lastPlayedTime >= now - (14L * 24L * 60L * 60L))
}

private fun validTimeWithin(game: SteamGame, now: Long): Long {
    if (!isRecent(game, now)) return 0L
    // Non-recent games, and times outside 1..now, score 0, so the time key separates only recent
    // games that have a valid last-played time.
    return game.lastPlayedTime.takeIf { it in 1..now } ?: 0L
}

fun latestValidTime(game: SteamGame, now: Long): Long = validTimeWithin(game, now)

fun hasAnyData(game: SteamGame): Boolean = game.totalPlaytime > 0 || game.recentPlaytime > 0 || game.lastPlayedTime > 0

fun entryOrder(now: Long): Comparator<SteamGame> {
    val recentFirst = compareByDescending<SteamGame>(
        { isRecent(it, now) },
    )
    val usageDesc = compareByDescending<SteamGame>(
        { it.recentPlaytime },
    )
    val timeDesc = compareByDescending<SteamGame>(
        { latestValidTime(it, now) },
    )
    val launchesDesc = compareByDescending<SteamGame>(
        { it.totalPlaytime },
    )
    val nameAsc = compareBy<SteamGame>(
        { it.name.lowercase() },
    )
    val appIdAsc = compareBy<SteamGame>(
        { it.appId },
    )
    return recentFirst
        .then(usageDesc)
        .then(timeDesc)
        .then(launchesDesc)
        .then(nameAsc)
        .then(appIdAsc)
}
