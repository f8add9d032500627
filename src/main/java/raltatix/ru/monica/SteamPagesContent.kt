/*
 * Renders the current navigation page inside an AnimatedContent that targets modeState.value, so
 * writing a new NavPage into modeState starts a page switch. The container fills the screen and
 * reserves 80dp on the start edge when reserveStartPadding is set. It then applies the dock
 * clearance padding modifier and registers itself as a backdrop source with dockFlag. Each
 * displayed page gets a fresh SteamPageHost built from the same constructor values, which draws
 * that page within the AnimatedContent scope. Switches between two dock-tab pages are instant; all
 * others animate for entry.transitionDuration.
 */
package raltatix.ru.monica

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import liquidglass.render.BackdropHolder
import liquidglass.render.applyBackdrop as backdropSource
import app.vault3.MigrationRepository
import data.VaultRow
import app.dock.DockSettings
import app.dock.DockStyle
import app.dock.DockTab
import kotlinx.coroutines.CoroutineScope
import steam.navigation.ui.steamDockActionClearance as dockClearancePadding
import security.SecurityManager
import steam.backup.transfer.TransferState
import transitions.pageEnterTransition
import transitions.pageExitTransition
import app.vault2.DecryptedEntry
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import app.vault.VaultViewModel

/**
 * The only logic here is the page switch; every other constructor value goes positionally and
 * unchanged into SteamPageHost. Many of those values share the type MutableState<*>, so reordering
 * arguments still compiles but hands pages the wrong state.
 */
internal class SteamPagesContent(
    private val reserveStartPadding: Boolean,
    private val backdrop: BackdropHolder,
    private val dockFlag: Boolean,
    private val dockStyle: DockStyle,
    private val entry: DecryptedEntry,
    private val modeState: MutableState<NavPage>,
    private val readState: MutableState<*>,
    private val noteState: MutableState<*>,
    private val ownerState: MutableState<*>,
    private val activity: MonicaSteamActivity,
    private val page: NavPage,
    private val stateY: MutableState<*>,
    private val settingsVm: SettingsViewModel,
    private val passwordVm: PasswordViewModel,
    private val securityManager: SecurityManager,
    private val scope: CoroutineScope,
    private val dockSettings: DockSettings,
    private val tabs: List<DockTab>,
    private val tabList: List<DockTab>,
    private val stateA: MutableState<*>,
    private val stateB: MutableState<*>,
    private val stateC: MutableState<*>,
    private val stateD: MutableState<*>,
    private val tabsLabel: Function1<*, *>,
    private val stateE: MutableState<*>,
    private val stateF: MutableState<*>,
    private val stateG: MutableState<*>,
    private val stateH: MutableState<*>,
    private val stateI: MutableState<*>,
    private val stateJ: MutableState<*>,
    private val vaultVm: VaultViewModel,
    private val transfer: TransferState,
    private val migrationRepo: MigrationRepository,
    private val row: VaultRow,
) {
    /**
     * During a transition, AnimatedContent runs the content lambda for both the outgoing and the
     * incoming page. Each gets its own host, and targetPage, not modeState.value, tells it which
     * page to draw.
     */
    @Composable
    fun renderPage() {
        // pageContentKey makes the content key depend on dockStyle. Pages that share a key are
        // recomposed in place rather than animated, so a key change is what triggers
        // transitionSpec.
        AnimatedContent(
            targetState = modeState.value,
            modifier = Modifier
                .fillMaxSize()
                .padding(start = if (reserveStartPadding) 80.dp else 0.dp)
                .dockClearancePadding()
                .backdropSource(backdrop, dockFlag),
            transitionSpec = { pageTransition() },
            label = "monica_steam_page_transition",
            contentKey = { page -> pageContentKey(page, dockStyle) },
        ) { targetPage ->
            SteamPageHost(
                readState, noteState, ownerState, activity, modeState, page, stateY, entry,
                settingsVm, passwordVm, securityManager, dockStyle, scope, dockSettings, tabs, tabList,
                stateA, stateB, stateC, stateD, tabsLabel, stateE, stateF, stateG, stateH, stateI, stateJ,
                vaultVm, transfer, migrationRepo, row
            ).renderContent(this, targetPage)
        }
    }

    // Switching between two dock tab pages happens without animation.
    private fun androidx.compose.animation.AnimatedContentTransitionScope<NavPage>.pageTransition() =
        if (isDockTabPage(initialState, dockStyle) && isDockTabPage(targetState, dockStyle)) {
            EnterTransition.None togetherWith ExitTransition.None
        } else {
            // Any switch where either side is not a dock-tab page uses the shared enter and exit
            // specs, both timed by entry.transitionDuration.
            pageEnterTransition(entry.transitionDuration) togetherWith pageExitTransition(entry.transitionDuration)
        }
}
