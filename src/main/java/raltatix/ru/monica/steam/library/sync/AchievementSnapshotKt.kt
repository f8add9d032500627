/*
 * Advances an achievement sync plan kept inside an owned-games snapshot, and each function returns
 * a changed copy rather than mutating. restartRequest builds the plan from buildPendingQueue's
 * ordered selection. takeBatch hands out first-pass ids before retry ids. applyBatchOutcome folds
 * each batch result into the games and the plan's queues and counters, and completeRequest drops
 * the plan once both queues are empty. Calls carrying a requestId that doesn't match the active
 * plan return the snapshot unchanged; applyAppDetails separately writes one game's counts from a
 * details response.
 */
package raltatix.ru.monica.steam.library.sync

import steam.achievements.SteamAchievementSyncBatch
import steam.achievements.SteamAchievementSyncSelection
import steam.library.AchievementProgress
import steam.library.AppDetails
import steam.library.OwnedGamesResponse
import steam.library.SnapshotBuilder
import steam.library.SteamAchievementSyncPlan
import steam.library.SteamGame

internal fun OwnedGamesResponse.applyBatchOutcome(
    requestId: String,
    batch: SteamAchievementSyncBatch,
    outcome: SyncResult,
    now: Long
): OwnedGamesResponse {
    val currentPlan = syncPlan?.takeIf { it.requestId == requestId } ?: return this
    val currentQueue = if (batch.isRetry) {
        currentPlan.retryAppIds
    } else {
        currentPlan.pendingAppIds
    }
    val batchAppIds = batch.appIds.toHashSet()
    // An empty batch, or one not wholly inside the queue it came from, is ignored. Applying a
    // batch removes its ids from that queue, so a second delivery of the same outcome changes
    // nothing.
    if (batch.appIds.isEmpty() || !currentQueue.containsAll(batch.appIds)) {
        return this
    }
    // A first-pass batch leaves the pending queue whatever its outcome; a retry batch never
    // touches it.
    val nextPending = when {
        batch.isRetry -> currentPlan.pendingAppIds
        else -> currentPlan.pendingAppIds.filterNot(batchAppIds::contains)
    }
    // A failed first-pass batch moves to the retry queue, while a retry batch leaves it either
    // way, so each id is retried at most once.
    val nextRetry = when (outcome) {
        is SyncResult.Success -> if (batch.isRetry) {
            currentPlan.retryAppIds.filterNot(batchAppIds::contains)
        } else {
            currentPlan.retryAppIds
        }
        is SyncResult.Failure -> if (batch.isRetry) {
            currentPlan.retryAppIds.filterNot(batchAppIds::contains)
        } else {
            currentPlan.retryAppIds.plus(batch.appIds).distinct()
        }
    }
    // Only a failed retry marks ids as failed for good.
    val nextFailed = when (outcome) {
        is SyncResult.Success -> currentPlan.failedAppIds
        is SyncResult.Failure -> if (batch.isRetry) {
            currentPlan.failedAppIds.plus(batch.appIds).distinct()
        } else {
            currentPlan.failedAppIds
        }
    }
    // Progress counts ids that won't be tried again: successes and failed retries, but not
    // first-pass failures, which come back. Example: total 250, completed 100, a 100-id retry
    // fails, so completed becomes 200, capped at totalGames.
    val batchSize = when (outcome) {
        is SyncResult.Success -> batch.appIds.size
        is SyncResult.Failure -> if (batch.isRetry) batch.appIds.size else 0
    }
    val nextCompleted = (currentPlan.completedGames + batchSize).coerceAtMost(currentPlan.totalGames)
    val nextGames = when (outcome) {
        is SyncResult.Success -> outcome.progress.let { progressMap ->
            games.map { game ->
                if (game.appId !in batchAppIds) {
                    game
                } else {
                    // An id missing from the progress map is stored as 0 of 0 and never complete.
                    val progress = progressMap[game.appId]
                        ?: AchievementProgress(appId = game.appId, unlocked = 0, total = 0, isPerfect = false)
                    game.copy(
                        achievementsUnlocked = progress.unlocked,
                        achievementsTotal = progress.total,
                        achievementsComplete = progress.total > 0 && progress.isPerfect,
                        achievementsSyncedOrder = game.order
                    )
                }
            }
        }
        is SyncResult.Failure -> if (batch.isRetry) {
            // Failed retries keep their old counts but still get achievementsSyncedOrder stamped.
            games.map { game ->
                if (game.appId !in batchAppIds) {
                    game
                } else {
                    game.copy(achievementsSyncedOrder = game.order)
                }
            }
        } else {
            games
        }
    }
    return copy(
        games = nextGames,
        syncPlan = currentPlan.copy(
            pendingAppIds = nextPending,
            retryAppIds = nextRetry,
            failedAppIds = nextFailed,
            completedGames = nextCompleted,
            updatedAt = now
        )
    )
}

internal fun OwnedGamesResponse.completeRequest(
    requestId: String,
    now: Long
): OwnedGamesResponse {
    val plan = syncPlan?.takeIf { it.requestId == requestId } ?: return this
    // Until both queues are drained this is a no-op.
    if (plan.pendingAppIds.isNotEmpty() || plan.retryAppIds.isNotEmpty()) {
        return this
    }
    // completedAt advances only for full syncs; the plan is cleared either way.
    return copy(
        completedAt = if (plan.isFullSync) now else completedAt,
        syncPlan = null
    )
}

/**
 * Slices come from the front of a queue; applyBatchOutcome removes them, so repeated calls walk
 * the queue. Example: 230 pending gives 100, 100, 30, then retries, then null.
 */
internal fun SteamAchievementSyncPlan.takeBatch(batchSize: Int = 100): SteamAchievementSyncBatch? {
    // A non-positive size throws IllegalArgumentException.
    require(batchSize > 0)
    return when {
        pendingAppIds.isNotEmpty() -> SteamAchievementSyncBatch(
            appIds = pendingAppIds.take(batchSize),
            isRetry = false
        )
        retryAppIds.isNotEmpty() -> SteamAchievementSyncBatch(
            appIds = retryAppIds.take(batchSize),
            isRetry = true
        )
        else -> null
    }
}

internal fun OwnedGamesResponse.restartRequest(
    requestId: String,
    requestedFullSync: Boolean,
    now: Long
): OwnedGamesResponse {
    val activePlan = syncPlan
    // An active plan is kept unless a full sync is requested under a new requestId, which replaces
    // it.
    if (activePlan != null && (!requestedFullSync || activePlan.requestId == requestId)) {
        return this
    }
    val selection = buildPendingQueue(this, requestedFullSync)
    val totalUniqueGames = games
        .asSequence()
        .distinctBy(SteamGame::appId)
        .count()
    // If the selection came back full without being requested, games outside it count as already
    // done. Example: 300 unique games, 40 selected, so completed 260 of 300; a partial selection
    // has total 40.
    val initialCompletedGames = when {
        !selection.isFullSync -> 0
        requestedFullSync -> 0
        else -> (totalUniqueGames - selection.games.size).coerceAtLeast(0)
    }
    val initialTotalGames = when {
        selection.isFullSync -> totalUniqueGames
        else -> selection.games.size
    }
    return copy(
        syncPlan = SteamAchievementSyncPlan(
            requestId = requestId,
            pendingAppIds = selection.games.map(SteamGame::appId),
            completedGames = initialCompletedGames,
            totalGames = initialTotalGames,
            isFullSync = selection.isFullSync,
            startedAt = now
        )
    )
}

internal fun buildPendingQueue(
    snapshot: OwnedGamesResponse,
    requestedFullSync: Boolean
): SteamAchievementSyncSelection {
    val selection = SnapshotBuilder.build(snapshot, requestedFullSync)
    val pendingAppIds = selection.appIds.toHashSet()
    // Deduplicates by appId, keeps selected ids, then orders played games first, by playtime, last
    // played and order descending, then name ascending.
    val games = snapshot.games
        .asSequence()
        .distinctBy(SteamGame::appId)
        .filter { game -> game.appId in pendingAppIds }
        .sortedWith(
            compareByDescending<SteamGame> { game -> game.playtime > 0 }
                .thenByDescending(SteamGame::playtime)
                .thenByDescending(SteamGame::lastPlayed)
                .thenByDescending(SteamGame::order)
                .thenBy(SteamGame::name)
        )
        .toList()
    return SteamAchievementSyncSelection(
        games = games,
        isFullSync = selection.isFullSync
    )
}

internal fun OwnedGamesResponse.applyAppDetails(details: AppDetails): OwnedGamesResponse {
    // Details arriving after currentAppId has moved on are dropped.
    if (currentAppId != details.requestedAppId) {
        return this
    }
    val total = details.achievements.size
    val unlocked = details.unlockedAchievements.size
    return copy(
        games = games.map { game ->
            if (game.appId != details.appId) {
                game
            } else {
                // Complete only when there is at least one achievement and every one is unlocked.
                game.copy(
                    achievementsUnlocked = unlocked,
                    achievementsTotal = total,
                    achievementsComplete = total > 0 && unlocked >= total,
                    achievementsSyncedOrder = game.order
                )
            }
        }
    )
}
