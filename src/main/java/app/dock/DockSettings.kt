/*
 * Stores dock settings in a preferences DataStore and exposes them as a stream of DockState
 * values. Reads go through hand-written Flow wrappers: DockSettingsFlow turns each Preferences
 * snapshot into a DockState, and three narrower flows each forward one field of that state. Writes
 * go through the suspend update methods, which normalize tab orders where needed and store them as
 * comma-joined enum names under string keys. A successful edit reaches settingsFlow collectors as
 * a new snapshot. Each collect call on a wrapper starts its own collection of the upstream flow.
 */
package app.dock

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DockSettings(context: Context) {

    /**
     * Built from the application context, so a short-lived context such as an Activity is not kept
     * alive by this store.
     */
    private val dataStore = SyncEvent.dockDataStore(context.applicationContext)

    /**
     * Emits a new DockState for every preferences snapshot, including changes to unrelated keys,
     * because no repeat filtering is applied.
     */
    val settingsFlow: Flow<DockState> = DockSettingsFlow(dataStore.data)

    /**
     * Forwards the fixedOrder field of each DockState, not the legacy dock_order value.
     */
    private val dockOrderFlow: Flow<List<DockTab>> =
        DockOrderFlow(settingsFlow)

    private val liquidGlassOrderFlow: Flow<List<DockTab>> =
        LiquidGlassOrderFlow(settingsFlow)

    private val dockStyleFlow: Flow<DockStyle> =
        DockStyleFlow(settingsFlow)

    /**
     * Writes to the fixed-order key, never to legacy dock_order. For example, [CHAT, STORE, CHAT]
     * normalizes to [CHAT, STORE, LIBRARY, TOKEN, SETTINGS] and is stored as
     * "CHAT,STORE,LIBRARY,TOKEN,SETTINGS".
     */
    suspend fun updateDockOrder(order: List<DockTab>) {
        val normalized = DockTab.normalizeOrder(order)
        dataStore.edit { preferences ->
            preferences[fixedDockOrderKey] = normalized.joinToString(",") { it.name }
        }
    }

    /**
     * Fills missing tabs from the full order, which currently lists the same five tabs in the same
     * sequence as getAllTabs.
     */
    suspend fun updateLiquidGlassOrder(order: List<DockTab>) {
        val normalized = DockTab.normalizeLiquidOrder(order)
        dataStore.edit { preferences ->
            preferences[liquidGlassDockOrderKey] = normalized.joinToString(",") { it.name }
        }
    }

    /**
     * Stores the enum name. Reads go through DockStyle.fromName, so a name that no longer matches
     * a constant reads back as FIXED.
     */
    suspend fun updateDockStyle(style: DockStyle) {
        dataStore.edit { preferences ->
            preferences[dockStyleKey] = style.name
        }
    }

    /**
     * These strings are the persisted key names, and renaming one leaves values saved under the
     * old name unread.
     */
    private companion object {
        private val chatTabMigratedKey = booleanPreferencesKey("chat_tab_migrated")
        val dockStyleKey = stringPreferencesKey("dock_style")
        private val dockOrderKey = stringPreferencesKey("dock_order")
        val liquidGlassDockOrderKey = stringPreferencesKey("liquid_glass_dock_order")
        val fixedDockOrderKey = stringPreferencesKey("fixed_dock_order")
    }

    private class DockSettingsFlow(
        private val upstream: Flow<Preferences>
    ) : Flow<DockState> {
        override suspend fun collect(collector: FlowCollector<DockState>) {
            upstream.collect(DockSettingsCollector(collector))
        }

        // Maps the stored preferences to a dock state; the legacy dock order is the fallback for the fixed order.
        private class DockSettingsCollector(
            private val downstream: FlowCollector<DockState>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // When legacy dock_order exists, it is parsed and handed to
                // SyncEvent.migrateChatTab along with the chat_tab_migrated flag, where a missing
                // flag counts as false. Otherwise the three-tab default order is used.
                val order = value[dockOrderKey]?.let { rawOrder ->
                    SyncEvent.migrateChatTab(
                        SyncEvent.parseOrder(rawOrder),
                        value[chatTabMigratedKey] == true,
                    )
                } ?: DockTab.getDefaultOrder()
                val liquidRaw = value[liquidGlassDockOrderKey]
                // Normalized on read, so collectors get all five tabs exactly once even when the
                // key is missing or holds a partial list.
                val liquidGlassOrder = DockTab.normalizeLiquidOrder(
                    SyncEvent.parseOrder(liquidRaw)
                )
                val fixedRaw = value[fixedDockOrderKey]
                // Unlike the liquid order, the fixed order is not normalized here. A missing key
                // passes null, together with the legacy-derived order, to
                // SyncEvent.orderOrDefault.
                val fixedOrder = SyncEvent.orderOrDefault(
                    fixedRaw?.let { SyncEvent.parseOrder(it) },
                    order,
                )
                val dockStyle = DockStyle.fromName(value[dockStyleKey])
                downstream.emit(
                    DockState(
                        dockStyle = dockStyle,
                        liquidGlassOrder = liquidGlassOrder,
                        fixedOrder = fixedOrder
                    )
                )
            }
        }
    }

    /**
     * Like the two flows below, wraps the downstream collector so that each upstream DockState is
     * forwarded as a single field, repeats included.
     */
    private class DockOrderFlow(
        private val upstream: Flow<DockState>
    ) : Flow<List<DockTab>> {
        override suspend fun collect(collector: FlowCollector<List<DockTab>>) {
            upstream.collect(DockOrderCollector(collector))
        }

        private class DockOrderCollector(
            private val downstream: FlowCollector<List<DockTab>>
        ) : FlowCollector<DockState> {
            override suspend fun emit(value: DockState) {
                downstream.emit(value.fixedOrder)
            }
        }
    }

    private class LiquidGlassOrderFlow(
        private val upstream: Flow<DockState>
    ) : Flow<List<DockTab>> {
        override suspend fun collect(collector: FlowCollector<List<DockTab>>) {
            upstream.collect(LiquidGlassOrderCollector(collector))
        }

        private class LiquidGlassOrderCollector(
            private val downstream: FlowCollector<List<DockTab>>
        ) : FlowCollector<DockState> {
            override suspend fun emit(value: DockState) {
                downstream.emit(value.liquidGlassOrder)
            }
        }
    }

    private class DockStyleFlow(
        private val upstream: Flow<DockState>
    ) : Flow<DockStyle> {
        override suspend fun collect(collector: FlowCollector<DockStyle>) {
            upstream.collect(DockStyleCollector(collector))
        }

        private class DockStyleCollector(
            private val downstream: FlowCollector<DockStyle>
        ) : FlowCollector<DockState> {
            override suspend fun emit(value: DockState) {
                downstream.emit(value.dockStyle)
            }
        }
    }
}
