/*
 * Builds a per-day play-time history from successive owned-games snapshots by comparing each
 * game's total minutes with the baseline saved in the previous history. buildHistory turns these
 * differences into dated deltas using resolveDateLabel. It merges them into the earlier days,
 * which buildPreviousDays re-buckets once for histories below attribution version 2. It then
 * refreshes game names and images from the snapshot and keeps the newest maxDays days. It stores
 * the snapshot's totals as the next baseline, so each call depends on the history returned by the
 * call before it.
 */
package steam.analytics

import steam.library.OwnedGamesResponse
import steam.library.SteamGame
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * Yields null when the game has no positive last-played timestamp or when converting it to a date
 * throws.
 */
private fun SteamGame.toLocalDate(zoneId: ZoneId): LocalDate? = runCatching {
    if (lastPlayedEpochSeconds <= 0L) {
        null
    } else {
        LocalDate.ofInstant(
            Instant.ofEpochSecond(lastPlayedEpochSeconds),
            zoneId
        )
    }
}.getOrNull()

// Histories written before date attribution version 2 are re-bucketed by each game's last-played date
// when that date falls within the 14 days before the day the minutes were recorded on.
private fun buildPreviousDays(
    history: SteamPlayActivityHistory?,
    snapshot: OwnedGamesResponse,
    zoneId: ZoneId
): List<PlayActivityDay> {
    val previous = history?.days.orEmpty()
    // Null histories and histories already at version 2 are returned untouched; only older ones
    // are re-bucketed.
    if (history == null || history.dateAttributionVersion >= 2) {
        return previous
    }
    val currentGamesById = snapshot.games.associateBy { it.appId }
    // Linked maps keep first-seen date order and game order, and minutes for the same app landing
    // on the same date are summed.
    val daysByDate = linkedMapOf<String, LinkedHashMap<Int, PlayActivityGame>>()
    previous.forEach { day ->
        val sourceDate = runCatching { LocalDate.parse(day.date) }.getOrNull()
        day.games.forEach { previousGame ->
            val currentGame = currentGamesById[previousGame.appId]
            val lastPlayed = currentGame?.toLocalDate(zoneId)
            // A day recorded on D moves a game last played on D−3 to D−3, but keeps it on D if it
            // was last played on D itself or on D−20. An unparseable day.date leaves sourceDate
            // null, so nothing moves.
            val inferredDate = lastPlayed?.takeIf { date -> sourceDate != null && date < sourceDate && date >= sourceDate.minusDays(14) }
            val targetDate = inferredDate?.toString() ?: day.date
            val targetGames = daysByDate.getOrPut(targetDate) { linkedMapOf() }
            val previousAggregate = targetGames[previousGame.appId]
            targetGames[previousGame.appId] = previousGame.copy(
                minutes = previousGame.minutes + (previousAggregate?.minutes ?: 0)
            )
        }
    }
    // The result is not date-sorted here; buildHistory sorts after merging.
    return daysByDate.map { (date, gamesById) ->
        PlayActivityDay(date = date, games = gamesById.values.sortedByDescending { it.minutes })
    }
}

/**
 * Uses the last-played date only when it falls between the previous update's day (or 14 days
 * before now when unknown) and today, inclusive; otherwise it returns fallback.
 */
private fun SteamGame.resolveDateLabel(
    previousUpdatedAtMillis: Long?,
    nowMillis: Long,
    fallback: String,
    zoneId: ZoneId
): String {
    val lastPlayedDate = toLocalDate(zoneId) ?: return fallback
    val nowDate = runCatching { LocalDate.ofInstant(Instant.ofEpochMilli(nowMillis), zoneId) }
        .getOrNull() ?: return fallback
    if (lastPlayedDate > nowDate) return fallback
    // An updatedAt that cannot be converted also falls back to the 14-day window.
    val previousDate = previousUpdatedAtMillis?.let { updatedAt ->
        runCatching { LocalDate.ofInstant(Instant.ofEpochMilli(updatedAt), zoneId) }
            .getOrNull() ?: nowDate.minusDays(14)
    } ?: nowDate.minusDays(14)
    if (lastPlayedDate < previousDate) return fallback
    return lastPlayedDate.toString()
}

private fun SteamGame.toDailyPlaytime(minutes: Int): PlayActivityGame =
    PlayActivityGame(
        appId = appId,
        gameName = gameName,
        minutes = minutes,
        iconHash = iconHash.orEmpty(),
        headerImageUrl = headerImageUrl.orEmpty()
    )

fun buildHistory(
    previous: SteamPlayActivityHistory?,
    snapshot: OwnedGamesResponse,
    localDate: String,
    nowMillis: Long,
    maxDays: Int = 400,
    zoneId: ZoneId = ZoneId.systemDefault()
): SteamPlayActivityHistory {
    // If the baseline has duplicate appIds, the last entry wins.
    val baselineByAppId = previous?.baseline.orEmpty().associateBy { it.appId }
    val deltas = when {
        (previous == null || previous.days.isEmpty()) && snapshot.games.any { it.recentPlaytime > 0 } -> {
            snapshot.games
                .filter { it.recentPlaytime > 0 }
                .map {
                    PlayActivityDelta(
                        date = it.resolveDateLabel(
                            previousUpdatedAtMillis = null,
                            nowMillis = nowMillis,
                            fallback = localDate,
                            zoneId = zoneId
                        ),
                        game = it.toDailyPlaytime(it.recentPlaytime)
                    )
                }
        }
        // No deltas are produced, but a baseline is still written below, so the next call can
        // diff.
        baselineByAppId.isEmpty() -> emptyList()
        else -> snapshot.games.mapNotNull { game ->
            val baseline = baselineByAppId[game.appId] ?: return@mapNotNull null
            // A baseline of 120 and a total of 150 give a 30-minute delta. Games missing from the
            // baseline and zero or negative deltas produce nothing.
            val delta = game.totalPlaytime - baseline.cumulativeMinutes
            if (delta <= 0) return@mapNotNull null
            PlayActivityDelta(
                date = game.resolveDateLabel(
                    previousUpdatedAtMillis = previous?.updatedAt?.takeIf { it > 0L },
                    nowMillis = nowMillis,
                    fallback = localDate,
                    zoneId = zoneId
                ),
                game = game.toDailyPlaytime(delta)
            )
        }
    }
    val daysByDate = buildPreviousDays(previous, snapshot, zoneId).toMutableList()
    deltas.groupBy { it.date }.forEach { (date, items) ->
        val existingIndex = daysByDate.indexOfFirst { it.date == date }
        val existing = daysByDate.getOrNull(existingIndex)?.games.orEmpty()
            .associateBy { it.appId }
            .toMutableMap()
        items.forEach { item ->
            val aggregate = existing[item.game.appId]
            existing[item.game.appId] = item.game.copy(
                minutes = item.game.minutes + (aggregate?.minutes ?: 0)
            )
        }
        val daily = PlayActivityDay(
            date = date,
            games = existing.values.sortedByDescending { it.minutes }
        )
        // Replacing in place keeps the list position, and new dates are appended; order is fixed
        // by the sort below.
        if (existingIndex >= 0) {
            daysByDate[existingIndex] = daily
        } else {
            daysByDate += daily
        }
    }
    val currentGamesById = snapshot.games.associateBy { it.appId }
    // Games still owned take current names and images, and others keep their stored values.
    // Descending string order puts LocalDate.toString dates newest first, so take keeps the latest
    // maxDays days.
    val normalizedDays = daysByDate
        .map { day ->
            day.copy(
                games = day.games.map { game ->
                    val currentGame = currentGamesById[game.appId] ?: return@map game
                    game.copy(
                        gameName = currentGame.gameName,
                        iconHash = currentGame.iconHash.orEmpty(),
                        headerImageUrl = currentGame.headerImageUrl.orEmpty()
                    )
                }
            )
        }
        .sortedByDescending { it.date }
        .take(maxDays)

    // The baseline becomes this snapshot's totals, and version 2 stops buildPreviousDays from
    // re-bucketing these days again.
    return SteamPlayActivityHistory(
        accountId = snapshot.accountId,
        baseline = snapshot.games.map {
            SteamPlaytimeBaseline(
                appId = it.appId,
                gameName = it.gameName,
                cumulativeMinutes = it.totalPlaytime
            )
        },
        days = normalizedDays,
        updatedAt = nowMillis,
        dateAttributionVersion = 2
    )
}
