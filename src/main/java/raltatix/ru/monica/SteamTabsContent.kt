/*
 * Wraps the page renderer in a composition local for dock clearance. It provides
 * SteamDockClearance to LocalSteamDockClearance when reserveBottomPadding is true and 0.dp
 * otherwise. Every other constructor value is forwarded unchanged to a new SteamPagesContent,
 * whose renderPage runs inside the provider. As a result, anything within the pages that reads the
 * local sees the chosen clearance.
 */
package raltatix.ru.monica

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import liquidglass.render.BackdropHolder
import app.vault3.MigrationRepository
import data.VaultRow
import app.dock.DockSettings
import app.dock.DockStyle
import app.dock.DockTab
import kotlinx.coroutines.CoroutineScope
import steam.navigation.ui.LocalDockClearance as LocalSteamDockClearance
import steam.navigation.ui.SteamDockClearance
import security.SecurityManager
import steam.backup.transfer.TransferState
import app.vault2.DecryptedEntry
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import app.vault.VaultViewModel

/**
 * Takes the same values as SteamPagesContent plus reserveBottomPadding, and forwards them
 * positionally in the same order. A parameter added to SteamPagesContent must be added here too
 * and placed at the matching position.
 */
internal class SteamTabsContent(
    private val reserveBottomPadding: Boolean,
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
    @Composable
    fun renderTabs(
        it: PaddingValues,
    ) {
        // For example, if reserveBottomPadding is false, readers of the local get 0.dp, so no
        // bottom room is kept for the dock. If it is true, they get SteamDockClearance.
        CompositionLocalProvider(
            LocalSteamDockClearance provides (if (reserveBottomPadding) SteamDockClearance else 0.dp)
        ) {
            SteamPagesContent(
                reserveStartPadding, backdrop, dockFlag, dockStyle, entry, modeState, readState, noteState,
                ownerState, activity, page, stateY, settingsVm, passwordVm, securityManager, scope, dockSettings,
                tabs, tabList, stateA, stateB, stateC, stateD, tabsLabel, stateE, stateF, stateG, stateH, stateI,
                stateJ, vaultVm, transfer, migrationRepo, row
            ).renderPage()
        }
    }
}
