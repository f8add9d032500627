/*
 * Runs in the background to check, for one home-screen widget, that the account's session, a cache
 * entry for each game in the account's library cache, and the cached images behind the record's
 * avatar and current-game URLs are all present, retrying a few times otherwise. The companion
 * enqueues one unique request that needs a network connection for each widget, account and
 * database triple, and tags it per widget so all of a widget's requests can be cancelled together.
 * Before acting, the worker compares the ids it was given with those WidgetUpdater now stores for
 * the widget, so a request made stale by a later change ends without retrying or refreshing.
 */
package raltatix.ru.monica.steam.quickaccess

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.account.LibraryCache
import app.hash.ImageCache
import app.hash.RecordStorage
import app.steam.widget.ConditionRunner
import app.steam.widget.StringCodec
import app.steam.widget.WidgetRefresher
import app.steam.widget.WidgetUpdater
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.SecurityManager
import steam.ui.SessionChecker
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository

class SteamWidgetImageWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val widgetId = inputData.getInt("widget", 0)
        val accountId = inputData.getLong("account", 0L)
        // A stored 0 stands for no database id, matching the encoding in enqueueUpdate; any
        // non-positive value becomes null.
        val databaseId = inputData.getLong("database", 0L).takeIf { it > 0 }

        // Retries only while the widget still shows the same account and attempts remain.
        fun fail(): Result =
            if (stillMatches(accountId, widgetId, databaseId) && runAttemptCount < 2) {
                Result.retry()
            } else {
                Result.failure()
            }

        // If the ids no longer match what WidgetUpdater stores, there is nothing to do, so the
        // work reports success rather than failure.
        if (!stillMatches(accountId, widgetId, databaseId)) {
            return@withContext Result.success()
        }

        try {
            val account =
                SteamSessionRepository
                    .getInstance(applicationContext)
                    .findAccountById(accountId, databaseId)
                    ?: return@withContext Result.success()
            val db = SteamDatabase.getInstance(applicationContext)
            val entry = LibraryCache(
                applicationContext,
                db.steamCacheDao(),
                SecurityManager(applicationContext),
            ).fetchEntry(accountId)
            val cache = ImageCache.getInstance(applicationContext)
            // Each entry is a deferred check that returns true when its data is present; all are
            // handed to ConditionRunner.runAll unevaluated, in this order: session, one per game,
            // then the record.
            val requests = buildList {
                add {
                    SessionChecker.findSession(applicationContext, account.username()) != null
                }
                StringCodec.gamesOf(entry).forEach { game ->
                    add { cache.findCached(StringCodec.keyOf(game)) != null }
                }
                add {
                    val record = RecordStorage
                        .getInstance(applicationContext)
                        .findRecord(account.username())
                    // The widget is refreshed before the record's images are checked, but only
                    // while it still shows this account, so a stale run never redraws a widget now
                    // bound to another one.
                    if (stillMatches(accountId, widgetId, databaseId)) {
                        WidgetRefresher
                            .refresh(applicationContext, widgetId, false)
                    }
                    // Null URLs are dropped, so a record with neither URL yields true, while a
                    // missing record yields false; for example, a cached avatar and a null game
                    // image give listOf(true), and all of it is true.
                    record
                        ?.let { listOf(it.avatarUrl, it.currentGameImageUrl) }
                        ?.filterNotNull()
                        ?.map { cache.findCached(it) != null }
                        ?.all { it }
                        ?: false
                }
            }
            // A false from runAll leads to retry only while the ids still match and
            // runAttemptCount is below 2; runAttemptCount starts at 0, so the work runs at most
            // three times, and the third run reports success even if checks still fail.
            if (
                !ConditionRunner.runAll(requests) {
                    clearCacheIfMatches(widgetId, accountId, databaseId)
                } &&
                stillMatches(accountId, widgetId, databaseId) &&
                runAttemptCount < 2
            ) {
                Result.retry()
            } else {
                Result.success()
            }
        } catch (cancelled: CancellationException) {
            // Rethrown so cancellation by WorkManager is not turned into a retry or failure; on
            // the JVM, kotlinx's CancellationException is this same class.
            throw cancelled
        } catch (e: Exception) {
            // Once attempts run out or the widget has changed, fail() ends in failure rather than
            // success.
            fail()
        }
    }

    private fun stillMatches(accountId: Long, widgetId: Int, databaseId: Long?): Boolean {
        return matchesStoredState(accountId, widgetId, databaseId)
    }

    /**
     * Passed to runAll as its callback; it only refreshes the widget, and only while the ids still
     * match.
     */
    private fun clearCacheIfMatches(widgetId: Int, accountId: Long, databaseId: Long?) {
        if (stillMatches(accountId, widgetId, databaseId)) {
            WidgetRefresher.refresh(applicationContext, widgetId, false)
        }
    }

    private fun matchesStoredState(accountId: Long, widgetId: Int, databaseId: Long?): Boolean {
        // Account id 0 is what doWork reads when the input has no account, so such a request never
        // counts as current.
        if (accountId == 0L) return false
        // Both ids must equal the stored ones; a null databaseId matches only a null stored
        // database id.
        return WidgetUpdater.readAccountId(applicationContext, widgetId) == accountId &&
            WidgetUpdater.readDatabaseId(applicationContext, widgetId) == databaseId
    }

    companion object {
        /**
         * Serves both as the per-widget tag and as the prefix of each unique work name.
         */
        private fun cacheName(widgetId: Int): String = "steam_widget_images_$widgetId"

        /**
         * The widget provider's name for [enqueueUpdate]: [accountId] and [databaseId] are the ids
         * that WidgetUpdater keeps for the widget (its "version" and "checksum").
         */
        fun cacheImage(context: Context, widgetId: Int, accountId: Long, databaseId: Long?) =
            enqueueUpdate(context, widgetId, accountId, databaseId)

        /** The widget provider's name for [cancelImages], called when the widget is removed. */
        fun clearImage(context: Context, widgetId: Int) = cancelImages(context, widgetId)

        /**
         * Cancels every request tagged for this widget, whichever account or database it was
         * enqueued for.
         */
        fun cancelImages(context: Context, widgetId: Int) {
            WorkManager.getInstance(context).cancelAllWorkByTag(cacheName(widgetId))
        }

        fun enqueueUpdate(
            context: Context,
            widgetId: Int,
            accountId: Long,
            databaseId: Long?,
        ) {
            val data = workDataOf(
                "widget" to widgetId,
                "account" to accountId,
                "database" to (databaseId ?: 0L),
            )
            val request = OneTimeWorkRequestBuilder<SteamWidgetImageWorker>()
                .setInputData(data)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag(cacheName(widgetId))
                .build()
            // KEEP leaves an already enqueued or running request with the same widget, account and
            // database in place, while a different account or database gives a new name, so its
            // request is added alongside; cancelImages removes both through the shared tag.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "${cacheName(widgetId)}_${accountId}_${databaseId ?: 0}",
                ExistingWorkPolicy.KEEP,
                request,
            )
        }
    }
}
