package app.dock

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dockSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "dock_settings")

/** The dock settings' store and the parsing of the tab orders kept in it. */
object SyncEvent {
    /** The one preferences store of the dock settings (one per process, as DataStore needs). */
    fun dockDataStore(context: Context): DataStore<Preferences> = context.dockSettingsDataStore

    /** A stored order ("STORE,LIBRARY,CHAT"): unknown names are skipped; null gives an empty list. */
    fun parseOrder(raw: String?): List<DockTab> =
        raw.orEmpty().split(',').mapNotNull { name -> DockTab.entries.find { it.name == name.trim() } }

    /** A legacy order from before the chat tab: it gains CHAT at its end until the migration is marked done. */
    fun migrateChatTab(order: List<DockTab>, migrated: Boolean): List<DockTab> =
        if (migrated || DockTab.CHAT in order) order else order + DockTab.CHAT

    /** The parsed order, or [fallback] when nothing (or nothing known) is stored. */
    fun orderOrDefault(parsed: List<DockTab>?, fallback: List<DockTab>): List<DockTab> =
        parsed?.takeIf { it.isNotEmpty() } ?: fallback
}
