package raltatix.ru.monica

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.dock.DockSettings
import app.dock.DockStyle
import app.dock.DockTab
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import app.vault.VaultViewModel
import app.vault2.DecryptedEntry
import app.vault3.MigrationRepository
import data.VaultRow
import kotlinx.coroutines.CoroutineScope
import state.SecurityManager
import steam.backup.transfer.TransferState

/**
 * The page switcher's host of one page: it hands the shell's states, which the switcher passes
 * along untyped, to [PageContent] in the order and with the types that draws the page.
 */
@Suppress("UNCHECKED_CAST")
internal class SteamPageHost(
    private val titleState: MutableState<*>,
    private val selectedIdValueState: MutableState<*>,
    private val stackState: MutableState<*>,
    private val activity: MonicaSteamActivity,
    private val pageState: MutableState<NavPage>,
    private val fallbackPage: NavPage,
    private val selectedIdState: MutableState<*>,
    private val entry: DecryptedEntry,
    private val settingsViewModel: SettingsViewModel,
    private val passwordViewModel: PasswordViewModel,
    private val securityManager: SecurityManager,
    private val dockStyle: DockStyle,
    private val scope: CoroutineScope,
    private val dockSettings: DockSettings,
    private val liquidGlassOrder: List<DockTab>,
    private val fixedOrder: List<DockTab>,
    private val communityState: MutableState<*>,
    private val countState: MutableState<*>,
    private val addAccountState: MutableState<*>,
    private val accountDialogState: MutableState<*>,
    private val onInputFocusChange: Function1<*, *>,
    private val chatState: MutableState<*>,
    private val shareState: MutableState<*>,
    private val sharePartnerState: MutableState<*>,
    private val storeUrlState: MutableState<*>,
    private val searchState: MutableState<*>,
    private val syncingState: MutableState<*>,
    private val vaultViewModel: VaultViewModel,
    private val transferState: TransferState,
    private val migrationRepository: MigrationRepository,
    private val vaultRow: VaultRow,
) {
    @Composable
    fun renderContent(animatedScope: AnimatedContentScope, page: NavPage) {
        PageContent(
            titleState as MutableState<String?>,
            selectedIdValueState as MutableState<Long?>,
            stackState,
            activity,
            pageState,
            fallbackPage,
            selectedIdState as MutableState<Long?>,
            entry,
            settingsViewModel,
            passwordViewModel,
            securityManager,
            dockStyle,
            scope,
            dockSettings,
            liquidGlassOrder,
            fixedOrder,
            communityState as MutableState<String?>,
            countState as MutableState<Int?>,
            addAccountState as MutableState<Boolean>,
            accountDialogState as MutableState<Boolean>,
            onInputFocusChange as (Any) -> Unit,
            chatState as MutableState<String?>,
            shareState as MutableState<app.zenlazo.StoreGameShare?>,
            sharePartnerState as MutableState<String?>,
            storeUrlState as MutableState<String?>,
            searchState as MutableState<String?>,
            syncingState as MutableState<Boolean>,
            vaultViewModel,
            transferState,
            migrationRepository,
            vaultRow,
        )(animatedScope, page)
    }
}
