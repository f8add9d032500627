/*
 * Draws the liquid-glass dock for the given tab order and sends tab taps into navigation state.
 * The highlighted tab is derived from readState's current page, so it follows readState even when
 * the page changes elsewhere. Selecting a tab clears modeState and then sets readState to that
 * tab's page.
 */
package raltatix.ru.monica

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import liquidglass.render.BackdropHolder
import app.dock.DockTab
import app.ui.controls.SteamLiquidGlassDock

class SteamTabRowContent(
    private val tabs: List<DockTab>,
    private val backdrop: BackdropHolder,
    private val modeState: MutableState<List<NavPage>>,
    private val readState: MutableState<NavPage>,
    private val isBlurEnabled: Boolean,
) {
    @Composable
    fun renderTabRow() {
        SteamLiquidGlassDock(
            order = tabs,
            selected = dockTabFor(readState.value),
            backdrop = backdrop,
            onSelected = { tab -> selectTab(modeState, readState, tab) },
            enabled = isBlurEnabled
        )
    }

    private fun selectTab(
        modeState: MutableState<List<NavPage>>,
        readState: MutableState<NavPage>,
        tab: DockTab,
    ) {
        // Resets modeState to an empty list on every selection, including a tap on the tab that is
        // already selected.
        modeState.value = emptyList()
        readState.value = pageFor(tab)
    }
}
