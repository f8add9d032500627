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
            tabs = tabs,
            selectedTab = dockTabFor(readState.value),
            backdrop = backdrop,
            onTabSelected = { tab -> selectTab(modeState, readState, tab) },
            isBlurEnabled = isBlurEnabled
        )
    }

    private fun selectTab(
        modeState: MutableState<List<NavPage>>,
        readState: MutableState<NavPage>,
        tab: DockTab,
    ) {
        // The list is emptied before the new page is set, so selecting a tab never keeps entries
        // from earlier navigation.
        modeState.value = emptyList()
        readState.value = pageFor(tab)
    }
}
