package app.dock

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DockSettingsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aLegacyOrderGainsTheChatTabAndNewChoicesAreStored() = runBlocking {
        val settings = DockSettings(context)
        SyncEvent.dockDataStore(context).edit { it.clear(); it[stringPreferencesKey("dock_order")] = "LIBRARY,STORE" }
        val legacy = settings.settingsFlow.first()
        assertEquals(DockStyle.FIXED, legacy.dockStyle)
        assertEquals(listOf(DockTab.LIBRARY, DockTab.STORE, DockTab.CHAT), legacy.fixedOrder)

        settings.updateDockOrder(listOf(DockTab.CHAT, DockTab.STORE, DockTab.CHAT))
        settings.updateDockStyle(DockStyle.LIQUID_GLASS)
        val stored = DockSettings(context).settingsFlow.first()
        assertEquals(DockStyle.LIQUID_GLASS, stored.dockStyle)
        assertEquals(listOf(DockTab.CHAT, DockTab.STORE, DockTab.LIBRARY, DockTab.TOKEN, DockTab.SETTINGS), stored.fixedOrder)
    }
}
