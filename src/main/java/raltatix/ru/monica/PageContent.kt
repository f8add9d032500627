/*
 * Routes the current NavPage to its screen and wires each screen's callbacks into MutableState
 * holders that several pages share, using SteamContent helpers. Going back from a page calls
 * SteamContent.restoreSteamStateAction, and moving forward calls SteamContent.onModeChange with
 * the dock style and the target NavPage. Pages hand data to each other by writing a state before
 * switching, and the target page reads it when it composes: countState flows from Community,
 * Library and Chat into Store, and chatState, ownerState and noteState flow from Store into Chat.
 * The Steam home and the two transfer pages are drawn inside the app-lock gate, which is imported
 * under the alias AppTheme.
 */
package raltatix.ru.monica

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import steam.chat.ui2.DrabeRixScreen
import community.SteamCommunityScreen
import app.vault3.MigrationRepository
import data.VaultRow
import app.vault2.DecryptedEntry
import app.dock.DockSettings
import app.dock.DockStyle
import app.dock.DockTab
import steam.health.ui.SteamHealthScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import steam.library.ui.RalleDexScreen
import steam.scanner.ui.SteamQrScannerScreen as steamQrScannerScreen
import screens.MdbxCreateScreen
import screens.MdbxOneDriveCreateScreen
import app.mdbx.ui.MdbxOneDriveOpenScreen
import screens.MdbxOpenScreen
import screens.MdbxScreen
import app.mdbx.ui.MdbxWebDavCreateScreen
import app.mdbx.ui.MdbxWebDavOpenScreen
import app.mdbx.ui.MonicaSteamSettingsScreen as SteamSettingsScreen
import state.SecurityManager
import store.SteamStoreScreen
import app.zenlazo.StoreGameShare
import app.lock.ui.SteamAppLockGate as AppTheme
import app.lock.ui.isSteamAppLockRequired
import steam.backup.transfer.TransferState
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import app.vault.VaultViewModel

// Marks the pending return and switches to the Steam page.
class OpenAccountAdditionRef(
    private val flagState: MutableState<*>,
    private val style: DockStyle,
    private val pendingState: MutableState<*>,
    private val modeState: MutableState<*>,
) : () -> Unit {
    /**
     * The flag is written through flagState first, and only then is NavPage.STEAM requested with
     * the stored dock style. Because the class implements () -> Unit, a screen can take an
     * instance as a plain no-argument callback and invoke it like a lambda.
     */
    override operator fun invoke() {
        SteamContent.steamMarkSteamAccountTransferReturn(flagState)
        SteamContent.onModeChange(style, pendingState, modeState, NavPage.STEAM)
    }
}

// Marks the pending return and switches to the Steam page.
class OpenSteamAccountAdditionActionB(
    private val flagState: MutableState<*>,
    private val style: DockStyle,
    private val pendingState: MutableState<*>,
    private val modeState: MutableState<*>,
) : () -> Unit {
    /**
     * The body is the same as in OpenAccountAdditionRef. The LIBRARY page passes this variant to
     * RalleDexScreen as its account-addition callback.
     */
    override operator fun invoke() {
        SteamContent.steamMarkSteamAccountTransferReturn(flagState)
        SteamContent.onModeChange(style, pendingState, modeState, NavPage.STEAM)
    }
}

// Marks the pending return and switches to the Steam page.
class OpenSteamAccountAdditionActionC(
    private val flagState: MutableState<*>,
    private val style: DockStyle,
    private val pendingState: MutableState<*>,
    private val modeState: MutableState<*>,
) : () -> Unit {
    /**
     * The body is the same as in OpenAccountAdditionRef. The STORE page passes this variant to
     * SteamStoreScreen.
     */
    override operator fun invoke() {
        SteamContent.steamMarkSteamAccountTransferReturn(flagState)
        SteamContent.onModeChange(style, pendingState, modeState, NavPage.STEAM)
    }
}

// Marks the pending return and switches to the Steam page.
class OpenSteamAccountAdditionActionD(
    private val flagState: MutableState<*>,
    private val style: DockStyle,
    private val pendingState: MutableState<*>,
    private val modeState: MutableState<*>,
) : () -> Unit {
    /**
     * The body is the same as in OpenAccountAdditionRef. The CHAT page passes this variant to
     * DrabeRixScreen.
     */
    override operator fun invoke() {
        SteamContent.steamMarkSteamAccountTransferReturn(flagState)
        SteamContent.onModeChange(style, pendingState, modeState, NavPage.STEAM)
    }
}

// Renders the screen that belongs to the page shown by the animated page switcher.
internal class PageContent(
    private val titleState: MutableState<String?>,
    private val selectedIdValueState: MutableState<Long?>,
    private val modeState: MutableState<*>,
    private val activity: MonicaSteamActivity,
    private val pendingState: MutableState<*>,
    private val entry: NavPage,
    private val selectedIdState: MutableState<Long?>,
    private val entry2: DecryptedEntry,
    private val settingsViewModel: SettingsViewModel,
    private val passwordViewModel: PasswordViewModel,
    private val securityManager: SecurityManager,
    private val entry3: DockStyle,
    private val scope: CoroutineScope,
    private val entry4: DockSettings,
    private val orderList: List<DockTab>,
    private val sortOrderList: List<DockTab>,
    private val communityState: MutableState<String?>,
    private val countState: MutableState<Int?>,
    private val chatIdState: MutableState<Boolean>,
    private val storeState: MutableState<Boolean>,
    private val onAction: (Any) -> Unit,
    private val chatState: MutableState<String?>,
    private val ownerState: MutableState<StoreGameShare?>,
    private val noteState: MutableState<String?>,
    private val noteFieldState: MutableState<String?>,
    private val searchState: MutableState<String?>,
    private val boolState: MutableState<Boolean>,
    private val vaultViewModel: VaultViewModel,
    private val transferState: TransferState,
    private val migrationRepository: MigrationRepository,
    private val vaultRow: VaultRow,
) {
    // Each composition renders exactly one screen, the one for the given page. All navigation is
    // done by writing the shared states held by this class, never by calling the animated switcher
    // directly.
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        page: NavPage,
    ) {
        when (page) {
            NavPage.SCANNER -> {
                // The scanner gets the current selected id as its starting value. This value is
                // read at composition time, so a later write to selectedIdState is only seen after
                // recomposition.
                val selectedId = SteamContent.readSelectedId(selectedIdState)
                steamQrScannerScreen(
                    selectedId,
                    { qrData: String, id: Long? ->
                        SteamContent.writeTitleText(titleState, qrData)
                        // The scan result is stored before leaving the page: qrData goes into
                        // titleState and the id into selectedIdValueState. SteamHomeContent
                        // receives both states, so the Steam page can pick them up.
                        SteamContent.writeSelectedIdValue(selectedIdValueState, id)
                        SteamContent.restoreSteamStateAction(
                            entry, modeState, activity, pendingState, selectedIdState,
                        )
                        // selectedIdState is cleared only after restoreSteamStateAction has run,
                        // so that call still gets the previous id in the state it is handed. If
                        // the clear were moved earlier, the restore would see null.
                        SteamContent.writeSelectedId(selectedIdState, null)
                    },
                    {
                        // The cancel path restores the previous page without touching titleState,
                        // selectedIdValueState or selectedIdState, so the earlier selection stays
                        // in place.
                        SteamContent.restoreSteamStateAction(
                            entry,
                            modeState,
                            activity,
                            pendingState,
                            selectedIdState,
                        )
                    },
                    Modifier.fillMaxSize(),
                )
            }
            NavPage.SETTINGS -> {
                // The Steam view model is fetched from the activity on every composition of this
                // branch rather than being held as a field.
                val steamViewModel = MonicaSteamActivity.getSteamViewModel(activity)
                SteamSettingsScreen(
                    entry2, steamViewModel, settingsViewModel, passwordViewModel, securityManager,
                    {
                        SteamContent.restoreSteamStateAction(
                            entry, modeState, activity, pendingState, selectedIdState,
                        )
                    },
                    {
                        // The transfer and WebDAV backup entries both lead to the same gated
                        // branch further down, which uses the page value to decide which panel to
                        // build.
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.MAFILE_TRANSFER,
                        )
                    },
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.WEBDAV_BACKUP,
                        )
                    },
                    {
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.MDBX)
                    },
                    entry3,
                    { style: DockStyle -> scope.launch { entry4.updateDockStyle(style) } },
                    orderList,
                    { order: List<DockTab> -> scope.launch { entry4.updateLiquidGlassOrder(order) } },
                    sortOrderList,
                    { order: List<DockTab> -> scope.launch { entry4.updateDockOrder(order) } },
                    false,
                    Modifier.fillMaxSize(),
                )
            }
            NavPage.HEALTH ->
                SteamHealthScreen(
                    {
                        SteamContent.restoreSteamStateAction(
                            entry,
                            modeState,
                            activity,
                            pendingState,
                            selectedIdState,
                        )
                    },
                    Modifier.fillMaxSize(),
                )
            // The community text is read here and handed to the screen along with a callback that
            // resets communityState to null.
            NavPage.COMMUNITY ->
                SteamCommunityScreen(
                    {
                        SteamContent.restoreSteamStateAction(
                            entry, modeState, activity, pendingState, selectedIdState,
                        )
                    },
                    SteamContent.readTitleText(communityState),
                    { SteamContent.writeCommunityText(communityState, null) },
                    { v: Int ->
                        SteamContent.writeCount(countState, v)
                        // The count is written before the switch, so the STORE page finds it when
                        // it composes and reads countState back through readCount. This same
                        // write-then-switch pattern appears in LIBRARY and CHAT.
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.STORE)
                    },
                    {
                        // This path opens STORE without writing countState, so STORE shows
                        // whatever value was left there, or the value after its own clear callback
                        // has run.
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.STORE)
                    },
                    OpenAccountAdditionRef(chatIdState, entry3, pendingState, modeState),
                    Modifier.fillMaxSize(),
                )
            NavPage.LIBRARY -> {
                val modifier = Modifier.fillMaxSize()
                RalleDexScreen(
                    {
                        SteamContent.restoreSteamStateAction(
                            entry,
                            modeState,
                            activity,
                            pendingState,
                            selectedIdState,
                        )
                    },
                    false,
                    {
                        SteamContent.onModeChange(
                            entry3,
                            pendingState,
                            modeState,
                            NavPage.SETTINGS,
                        )
                    },
                    {
                        // storeState is set to true before going to STEAM. SteamHomeContent
                        // receives storeState, so the Steam page can tell that it was opened from
                        // this action.
                        SteamContent.writeStoreFlag(storeState, true)
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.STEAM)
                    },
                    OpenSteamAccountAdditionActionB(chatIdState, entry3, pendingState, modeState),
                    onAction,
                    modifier,
                    { v: Int ->
                        SteamContent.writeCount(countState, v)
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.STORE)
                    },
                )
            }
            // Store receives every pending hand-off value next to a callback that writes null back
            // to the same state. The pairs are count, note and search.
            NavPage.STORE ->
                SteamStoreScreen(
                    false,
                    null,
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.SETTINGS,
                        )
                    },
                    {
                        SteamContent.writeStoreFlag(storeState, true)
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.STEAM)
                    },
                    OpenSteamAccountAdditionActionC(chatIdState, entry3, pendingState, modeState),
                    {
                        partnerSteamId: String, share: StoreGameShare ->
                        SteamContent.writeLabel(chatState, partnerSteamId)
                        SteamContent.writeOwner(ownerState, share)
                        SteamContent.writeServerUrl(noteState, partnerSteamId)
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.CHAT)
                    },
                    SteamContent.readCount(countState),
                    { SteamContent.writeCount(countState, null) },
                    SteamContent.readNote(noteFieldState),
                    { SteamContent.writeNote(noteFieldState, null) },
                    SteamContent.readSearch(searchState),
                    { SteamContent.writeFilter(searchState, null) },
                    onAction,
                    Modifier.fillMaxSize(),
                    null,
                )
            NavPage.CHAT -> {
                // All three values are captured when CHAT composes. Clearing a state afterwards
                // leaves the screen with the captured values until the next recomposition.
                val label = SteamContent.readLabel(chatState)
                val ownerObj = SteamContent.readOwner(ownerState)
                val serverUrlObj = SteamContent.readServerUrl(noteState)
                DrabeRixScreen(
                    "",
                    0L,
                    true,
                    label,
                    { SteamContent.writeLabel(chatState, null) },
                    ownerObj,
                    serverUrlObj,
                    {
                        // The owner and the server value are cleared together because STORE always
                        // writes them as a pair. The label has its own separate clear callback.
                        SteamContent.writeOwner(ownerState, null)
                        SteamContent.writeServerUrl(noteState, null)
                    },
                    {},
                    { v: Boolean -> SteamContent.setFlag(boolState, v) },
                    onAction,
                    { v: Int ->
                        SteamContent.writeCount(countState, v)
                        // Opening a store entry from chat uses the same count hand-off as
                        // Community and Library.
                        SteamContent.onModeChange(entry3, pendingState, modeState, NavPage.STORE)
                    },
                    OpenSteamAccountAdditionActionD(chatIdState, entry3, pendingState, modeState),
                    Modifier.fillMaxSize(),
                )
            }
            // Each MDBX sub-screen gets only the vault view model and a back callback. Back goes
            // through restoreSteamStateAction, not to the MDBX hub.
            NavPage.MDBX_WEBDAV_OPEN ->
                MdbxWebDavOpenScreen(vaultViewModel) {
                    SteamContent.restoreSteamStateAction(
                        entry,
                        modeState,
                        activity,
                        pendingState,
                        selectedIdState,
                    )
                }
            NavPage.MDBX_ONEDRIVE_CREATE ->
                MdbxOneDriveCreateScreen(vaultViewModel) {
                    SteamContent.restoreSteamStateAction(
                        entry,
                        modeState,
                        activity,
                        pendingState,
                        selectedIdState,
                    )
                }
            NavPage.MDBX_ONEDRIVE_OPEN ->
                MdbxOneDriveOpenScreen(vaultViewModel) {
                    SteamContent.restoreSteamStateAction(
                        entry,
                        modeState,
                        activity,
                        pendingState,
                        selectedIdState,
                    )
                }
            // The MDBX hub offers six onward routes: create and open, each for local, WebDAV and
            // OneDrive. Every target branch returns through restoreSteamStateAction, not back to
            // this hub.
            NavPage.MDBX ->
                MdbxScreen(
                    vaultViewModel,
                    null,
                    null,
                    {
                        SteamContent.restoreSteamStateAction(
                            entry, modeState, activity, pendingState, selectedIdState,
                        )
                    },
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.MDBX_CREATE,
                        )
                    },
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.MDBX_OPEN,
                        )
                    },
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.MDBX_WEBDAV_CREATE,
                        )
                    },
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.MDBX_WEBDAV_OPEN,
                        )
                    },
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.MDBX_ONEDRIVE_CREATE,
                        )
                    },
                    {
                        SteamContent.onModeChange(
                            entry3, pendingState, modeState, NavPage.MDBX_ONEDRIVE_OPEN,
                        )
                    },
                    false,
                    true,
                )
            // Both transfer pages share this branch. The page value is passed on to
            // SteamPanelContentBuilder, which chooses the panel to show.
            NavPage.MAFILE_TRANSFER, NavPage.WEBDAV_BACKUP -> {
                // Despite the name darkTheme, this value is the result of isSteamAppLockRequired
                // for the entry's app-lock setting and timeout. It goes to the gate as its first
                // argument.
                val darkTheme = isSteamAppLockRequired(entry2.appLockEnabled, entry2.appLockTimeout)
                AppTheme(
                    darkTheme, false, entry2, settingsViewModel, passwordViewModel, securityManager,
                ) {
                    // A new builder is created each time the gate content composes. It receives
                    // the back-navigation states as well as the transfer and migration objects it
                    // needs to render the panel.
                    SteamPanelContentBuilder(
                        page, entry2, modeState, activity, pendingState, entry, selectedIdState,
                        transferState, migrationRepository, vaultRow,
                    )
                        .renderPanelContent()
                }
            }
            NavPage.MDBX_OPEN ->
                MdbxOpenScreen(vaultViewModel) {
                    SteamContent.restoreSteamStateAction(
                        entry,
                        modeState,
                        activity,
                        pendingState,
                        selectedIdState,
                    )
                }
            NavPage.MDBX_WEBDAV_CREATE ->
                MdbxWebDavCreateScreen(vaultViewModel) {
                    SteamContent.restoreSteamStateAction(
                        entry,
                        modeState,
                        activity,
                        pendingState,
                        selectedIdState,
                    )
                }
            NavPage.MDBX_CREATE ->
                MdbxCreateScreen(vaultViewModel) {
                    SteamContent.restoreSteamStateAction(
                        entry,
                        modeState,
                        activity,
                        pendingState,
                        selectedIdState,
                    )
                }
            // The home content gets every hand-off state that other pages write (count, owner,
            // note, chat, community, store flag, transfer-return flag, title and both selected
            // ids), so the Steam page is where those values are finally used.
            NavPage.STEAM -> {
                val steamExtensionInjector =
                    SteamHomeContent(
                        pendingState, modeState, entry3, countState, ownerState, noteState,
                        chatState, communityState, storeState, chatIdState, titleState,
                        selectedIdValueState, selectedIdState, onAction,
                    )
                // The Steam home goes through the same app-lock check as the transfer pages, and
                // the lock-required result is computed inline here.
                AppTheme(
                    isSteamAppLockRequired(entry2.appLockEnabled, entry2.appLockTimeout),
                    false,
                    entry2,
                    settingsViewModel,
                    passwordViewModel,
                    securityManager,
                ) { steamExtensionInjector.renderPanelContent() }
            }
        }
    }
}
