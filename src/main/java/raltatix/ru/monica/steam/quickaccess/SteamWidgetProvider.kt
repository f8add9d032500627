/*
 * Draws home-screen widgets from cached profile data, and leaves the building of each widget's
 * views to subclasses through createRemoteViews. The framework's update and options-change
 * callbacks both go through refresh and pass the broadcast's goAsync result, so the broadcast
 * stays open until the background coroutine ends. The per-widget mutexes are kept in one map in
 * the private companion, which every subclass instance shares. When widgets are deleted, their
 * stored state and cached image are removed.
 */
package raltatix.ru.monica.steam.quickaccess

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import app.steam.widget.SteamProfileLoader
import app.steam.widget.WidgetState
import app.steam.widget.WidgetUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap

abstract class SteamWidgetProvider : AppWidgetProvider() {
    /**
     * Loads the cached profile in the background and updates each widget.
     *
     * A per-widget mutex serializes refreshes of the same widget; the version and checksum
     * comparison prevents an older load from overwriting newer input.
     * The broadcast PendingResult is always finished.
     */
    fun refresh(
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray,
        result: BroadcastReceiver.PendingResult? = null,
        forceUpdate: Boolean = true,
    ) {
        // Each call creates its own scope, tied to no lifecycle, so the coroutine runs until it
        // has gone through all ids.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                for (id in ids) {
                    // For a ConcurrentMap, Kotlin's getOrPut returns the value already in the map
                    // when two callers race, so concurrent refreshes of one id share a single
                    // Mutex.
                    val mutex = widgetLocks.getOrPut(id) { Mutex() }
                    mutex.withLock {
                        // This runCatching keeps a failure to this id, so the loop goes on to the
                        // next widget.
                        runCatching {
                            val version = WidgetUpdater.readVersion(context, id)
                            val checksum = WidgetUpdater.readChecksum(context, id)
                            // If no version is stored, the state stays null and the widget is
                            // still drawn with that null state.
                            val state = version?.let {
                                runCatching { SteamProfileLoader.loadProfile(context, it, checksum) }
                                    .onFailure {
                                        AppLogger.log("widget_data failed id=$id type=${it::class.java.simpleName}")
                                    }
                                    .getOrNull()
                            }
                            // Skip the update if the stored data changed while loading.
                            val currentVersion = WidgetUpdater.readVersion(context, id)
                            // Example: version 3 is read before loading, and version 4 is written
                            // meanwhile. The check fails, and this id gets neither a view update
                            // nor image caching.
                            if (currentVersion != version ||
                                WidgetUpdater.readChecksum(context, id) != checksum
                            ) return@runCatching

                            manager.updateAppWidget(id, createRemoteViews(context, manager, id, state))
                            // Images are cached only on forced refreshes whose profile actually
                            // loaded.
                            if (forceUpdate && version != null && state != null) {
                                SteamWidgetImageWorker.cacheImage(context, id, version, checksum)
                            }
                        }
                            .onFailure {
                                AppLogger.log("widget_refresh failed id=$id type=${it::class.java.simpleName}")
                                Log.e("MonicaSteamWidget", "Steam widget refresh failed for $id", it)
                            }
                    }
                }
            } catch (error: Throwable) {
                // Reached only by throwables that escape the per-id handling; any ids not yet
                // processed are skipped.
                AppLogger.log("widget_refresh_batch failed type=${error::class.java.simpleName}")
                Log.e("MonicaSteamWidget", "Steam widget batch failed", error)
            } finally {
                result?.finish()
            }
        }
    }
    /**
     * The state passed in is null when no version is stored or the load failed.
     */
    protected abstract fun createRemoteViews(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        state: WidgetState?,
    ): RemoteViews

    final override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        refresh(context, appWidgetManager, appWidgetIds, goAsync())
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        refresh(context, appWidgetManager, intArrayOf(appWidgetId), goAsync())
    }

    /**
     * Runs on the broadcast thread without taking the widget's mutex.
     */
    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            WidgetUpdater.removeState(context, it)
            SteamWidgetImageWorker.clearImage(context, it)
        }
    }

    private companion object {
        val widgetLocks = ConcurrentHashMap<Int, Mutex>()
    }
}
