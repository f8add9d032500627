package raltatix.ru.monica

import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.dock.DockSettings
import app.dock.DockState
import app.dock.DockStyle
import app.dock.DockTab
import app.lock.ui.SteamStartupGate
import app.mdbx.ui.applyAppLanguage
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import app.vault.VaultViewModel
import app.vault2.DecryptedEntry
import app.vault3.MigrationRepository
import app.zenlazo.StoreGameShare
import data.VaultRow
import liquidglass.render.rememberSteamLiquidGlassBackdrop
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.steam.workshop.SteamWorkshopTaskProgressHost
import security.SessionManager
import state.SecurityManager
import steam.backup.transfer.rememberSteamMaFileTransferState
import steam.navigation.ui.SteamAdaptiveNavigationRail
import steam.navigation.ui.SteamFixedBottomBar
import steam.navigation.ui.isExpanded
import steam.navigation.ui.rememberSteamAdaptiveLayoutInfo
import steam.ui.ProvideSteamAvatarShape

/**
 * The app's shell: the page state and its one-shot handoffs, the jobs that apply the start page,
 * pending links and shares, the dock (fixed bar, liquid glass, or a rail on wide screens) and the
 * page switcher that draws each [NavPage].
 */
class SteamContent(
    private val context: MonicaSteamActivity,
    private val startPage: NavPage,
    private val navStyle: DockStyle,
    private val dockLayout: DockState,
    private val decryptedEntry: DecryptedEntry,
    private val dockSettings: DockSettings,
    private val liquidFloatingTabs: List<DockTab>,
    private val fixedScrollingTabs: List<DockTab>,
) {
    @Composable
    fun renderContent() {
        val page = rememberSaveable { mutableStateOf(startPage) }
        // The pages left on the way to the current sub-page; empty on a dock page.
        val backStack = remember { mutableStateOf<List<NavPage>>(emptyList()) }
        val initialized = rememberSaveable { mutableStateOf(false) }
        val syncing = remember { mutableStateOf(false) }
        val exitArmed = remember { mutableStateOf(false) }
        // One-shot handoffs between pages: each is written before the page switch and cleared by
        // the page that reads it.
        val scanTitle = remember { mutableStateOf<String?>(null) }
        val scanAccountId = remember { mutableStateOf<Long?>(null) }
        val scannerAccountId = remember { mutableStateOf<Long?>(null) }
        val communityUrl = remember { mutableStateOf<String?>(null) }
        val storeAppId = remember { mutableStateOf<Int?>(null) }
        val addAccountRequested = remember { mutableStateOf(false) }
        val accountDialogRequested = remember { mutableStateOf(false) }
        val chatPartner = remember { mutableStateOf<String?>(null) }
        val pendingShare = remember { mutableStateOf<StoreGameShare?>(null) }
        val pendingSharePartner = remember { mutableStateOf<String?>(null) }
        val storeUrl = remember { mutableStateOf<String?>(null) }
        val storeSearch = remember { mutableStateOf<String?>(null) }
        // While a page's text input (the chat box) has focus, the dock steps aside for the keyboard.
        val inputFocused = remember { mutableStateOf(false) }

        val appContext = context.applicationContext
        val database = remember(appContext) { PasswordDatabase.getInstance(appContext) }
        val vaultRow = remember(database) { VaultRow(database.secureItemDao()) }
        val migrationRepository = remember(database) { MigrationRepository(database.passwordEntryDao()) }
        val settingsViewModel = viewModel { SettingsViewModel(context.steamViewModel(), vaultRow) }
        val passwordViewModel = viewModel { PasswordViewModel(context.application) }
        val securityManager = remember(appContext) { SecurityManager(appContext) }
        val vaultViewModel = remember(appContext) { VaultViewModel(appContext) }
        val transferState = rememberSteamMaFileTransferState(true)
        val backdrop = rememberSteamLiquidGlassBackdrop()
        val scope = rememberCoroutineScope()

        LaunchedEffect(Unit) { SteamStateUpdateJob(startPage, initialized, page, backStack).run() }
        LaunchedEffect(navStyle, page.value) { SteamStyleResetJob(navStyle, page, backStack, syncing).run() }
        val pendingLink = context.communityState.collectAsState()
        LaunchedEffect(pendingLink.value) {
            SteamResultDispatchJob(
                context, pendingLink, storeAppId, storeUrl, storeSearch, page, communityUrl, initialized, backStack,
            ).run()
        }
        val pendingImport = context.importState.collectAsState()
        LaunchedEffect(pendingImport.value) {
            SteamLoginJob(
                context, pendingImport, initialized, backStack, pendingShare, pendingSharePartner, chatPartner, page,
            ).run()
        }
        val pendingNotification = context.chatNotificationState.collectAsState()
        LaunchedEffect(pendingNotification.value) {
            val request = pendingNotification.value ?: return@LaunchedEffect
            context.chatNotificationState.value = null
            // A message notification's account becomes the chat's (from the database it was notified from), and its
            // conversation opens.
            if (steam.chat.background.deleteMatchingMessage(raltatix.ru.monica.steam.data.SteamSessionRepository.getInstance(appContext), request)) {
                initialized.value = true
                backStack.value = emptyList()
                chatPartner.value = request.partnerSteamId
                page.value = NavPage.CHAT
            }
        }
        // The app lock's timeout (Settings → master password): how long an unlocked session lasts.
        LaunchedEffect(decryptedEntry.appLockTimeout) { SessionManager.setAutoLockMinutes(decryptedEntry.appLockTimeout) }
        // The language chosen in Settings (Android 13+ keeps it for the app).
        LaunchedEffect(decryptedEntry.appLanguage) { applyAppLanguage(context, decryptedEntry.appLanguage) }
        // Screenshot protection (Settings) keeps the window out of screenshots and the recents preview.
        LaunchedEffect(decryptedEntry.screenshotProtectionEnabled) {
            if (decryptedEntry.screenshotProtectionEnabled) context.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            else context.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        LaunchedEffect(exitArmed.value) { if (exitArmed.value) DelayedFlagResetJob(exitArmed).run() }

        // Back leaves a sub-page for the page it was opened from; on a dock page a first back arms
        // the exit for 2 s and a second one within them closes the app.
        BackHandler {
            if (!isDockTabPage(page.value, navStyle)) {
                restoreSteamStateAction(startPage, backStack, context, page, scannerAccountId)
            } else if (exitArmed.value) {
                context.finish()
            } else {
                exitArmed.value = true
                Toast.makeText(context, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            }
        }

        val expanded = rememberSteamAdaptiveLayoutInfo().isExpanded
        val liquid = navStyle == DockStyle.LIQUID_GLASS
        val dockVisible = isDockTabPage(page.value, navStyle) && !inputFocused.value
        val selectTab: (DockTab) -> Unit = { tab ->
            backStack.value = emptyList()
            page.value = navPageFor(tab)
        }
        // The whole shell sits behind the startup gate: a first start sets the master password, a
        // later one asks for it while the app lock is on.
        SteamStartupGate(decryptedEntry, context.steamViewModel(), settingsViewModel, passwordViewModel, securityManager) {
            // The avatar shapes chosen in Settings reach every avatar below.
            ProvideSteamAvatarShape {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    bottomBar = {
                        if (dockVisible && !expanded && !liquid) {
                            SteamFixedBottomBar(order = fixedScrollingTabs, selected = dockTabFor(page.value), onSelected = selectTab)
                        }
                    },
                ) { padding ->
                    Box(modifier = Modifier.fillMaxSize()) {
                        SteamTabsContent(
                            dockVisible && !expanded, expanded, backdrop, liquid, navStyle, decryptedEntry, page,
                            scanTitle, scanAccountId, backStack, context, startPage, scannerAccountId, settingsViewModel,
                            passwordViewModel, securityManager, scope, dockSettings, liquidFloatingTabs, fixedScrollingTabs,
                            communityUrl, storeAppId, addAccountRequested, accountDialogRequested,
                            { focused: Any -> inputFocused.value = focused == true },
                            chatPartner, pendingShare, pendingSharePartner, storeUrl, storeSearch, syncing, vaultViewModel,
                            transferState, migrationRepository, vaultRow,
                        ).renderTabs(padding)
                        if (expanded) {
                            SteamAdaptiveNavigationRail(
                                order = DockTab.normalizeOrder(if (liquid) liquidFloatingTabs else fixedScrollingTabs),
                                selected = dockTabFor(page.value),
                                onSelected = selectTab,
                                modifier = Modifier.align(Alignment.CenterStart).fillMaxHeight(),
                            )
                        } else if (dockVisible && liquid) {
                            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                                SteamTabRowContent(liquidFloatingTabs, backdrop, backStack, page, true).renderTabRow()
                            }
                        }
                    }
                }
            }
        }

        val workshopTask = context.workshopState.collectAsState()
        SteamWorkshopTaskProgressHost(workshopTask.value) { context.workshopState.value = null }
    }

    /** The handoff helpers as the page host calls them. */
    companion object {
        fun onModeChange(style: DockStyle, pageState: MutableState<*>, stackState: MutableState<*>, page: NavPage) =
            openPanel(style, pageState, stackState, page)

        fun restoreSteamStateAction(
            fallback: NavPage,
            stackState: MutableState<*>,
            activity: MonicaSteamActivity,
            pageState: MutableState<*>,
            selectedIdState: MutableState<*>,
        ) = raltatix.ru.monica.restoreSteamStateAction(fallback, stackState, activity, pageState, selectedIdState)

        fun steamMarkSteamAccountTransferReturn(flagState: MutableState<*>) = markAccountAddition(flagState)

        fun setFlag(state: MutableState<Boolean>, value: Boolean) = raltatix.ru.monica.writeLoading(state, value)

        fun writeStoreFlag(state: MutableState<Boolean>, value: Boolean) = raltatix.ru.monica.writeLoading(state, value)

        fun <T> readSelectedId(state: MutableState<T>): T = state.value

        fun <T> writeSelectedId(state: MutableState<T>, value: T) = raltatix.ru.monica.writeSelectedId(state, value)

        fun <T> writeSelectedIdValue(state: MutableState<T>, value: T) = raltatix.ru.monica.writeSelectedIdValue(state, value)

        fun <T> readTitleText(state: MutableState<T>): T = raltatix.ru.monica.readTitleText(state)

        fun <T> writeTitleText(state: MutableState<T>, value: T) = raltatix.ru.monica.writeTitleText(state, value)

        fun <T> writeCommunityText(state: MutableState<T>, value: T) = raltatix.ru.monica.writeFolder(state, value)

        fun <T> readCount(state: MutableState<T>): T = state.value

        fun <T> writeCount(state: MutableState<T>, value: T) = raltatix.ru.monica.writeCount(state, value)

        fun <T> readLabel(state: MutableState<T>): T = state.value

        fun <T> writeLabel(state: MutableState<T>, value: T) = raltatix.ru.monica.writeLabel(state, value)

        fun <T> readOwner(state: MutableState<T>): T = state.value

        fun <T> writeOwner(state: MutableState<T>, value: T) = raltatix.ru.monica.writeOwner(state, value)

        fun <T> readServerUrl(state: MutableState<T>): T = state.value

        fun <T> writeServerUrl(state: MutableState<T>, value: T) = raltatix.ru.monica.writeServerUrl(state, value)

        fun <T> readNote(state: MutableState<T>): T = state.value

        fun <T> writeNote(state: MutableState<T>, value: T) {
            state.value = value
        }

        fun <T> readSearch(state: MutableState<T>): T = state.value

        fun <T> writeFilter(state: MutableState<T>, value: T) {
            state.value = value
        }
    }
}

/**
 * Opens [page]: the current page goes on the back stack, unless [page] is a dock page, which
 * starts a new stack.
 */
@Suppress("UNCHECKED_CAST")
internal fun openPanel(style: DockStyle, pageState: MutableState<*>, stackState: MutableState<*>, page: NavPage) {
    val pages = pageState as MutableState<NavPage>
    val stack = stackState as MutableState<List<NavPage>>
    val current = pages.value
    if (current == page) return
    stack.value = if (isDockTabPage(page, style)) emptyList() else stack.value + current
    pages.value = page
}

/**
 * Leaves a sub-page: back to the page the sub-pages were first opened from (the saved state), or
 * to [fallback] when none was saved; the stack is dropped either way.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun restoreSteamStateAction(
    fallback: NavPage,
    stackState: MutableState<*>,
    activity: MonicaSteamActivity,
    pageState: MutableState<*>,
    selectedIdState: MutableState<*>,
) {
    val stack = stackState as MutableState<List<NavPage>>
    (pageState as MutableState<NavPage>).value = stack.value.firstOrNull() ?: fallback
    stack.value = emptyList()
}

/** Asks the Steam page to open its add-account flow when it shows. */
@Suppress("UNCHECKED_CAST")
internal fun markAccountAddition(flagState: MutableState<*>) {
    (flagState as MutableState<Boolean>).value = true
}

internal fun readLoading(state: MutableState<Boolean>): Boolean = state.value

internal fun writeLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readBusy(state: MutableState<Boolean>): Boolean = state.value

internal fun writeBusy(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun <T> readTitleText(state: MutableState<T>): T = state.value

internal fun <T> writeTitleText(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> readSelectedIdValue(state: MutableState<T>): T = state.value

internal fun <T> writeSelectedIdValue(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> writeSelectedId(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> writeCount(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> writeOwner(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> writeServerUrl(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> writeLabel(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun <T> writeFolder(state: MutableState<T>, value: T) {
    state.value = value
}
