/*
 * Runs an in-place settings navigator: one nullable section value, held in a ViewModel, picks
 * which screen AnimatedContent shows, and null means the home list. Each child screen gets
 * callbacks that only write that value, and parentSection maps every section to the one system
 * back returns to, so the two have to agree. The list-style sections share one local wrapper
 * around SettingsScreen, each with its own scroll state, while the password-list and
 * master-password pages after setup pass through an app-lock gate first. The dock page lets the
 * user pick a dock style and drag tabs into order, reporting the normalized order only after a
 * drag ends.
 */
package app.mdbx.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.SettingsManager
import app.dock.DockStyle
import app.dock.DockTab
import app.dock.moveFixedDockTab
import app.dock.moveLiquidGlassDockTab
import ui.WelneRexHintSettingsScreen
import app.lock.ui.SteamAppLockGate
import app.lock.ui.isSteamAppLockRequired
import app.R
import app.vault2.DecryptedEntry
import app.motion.steamSettingsEnterTransition
import app.motion.steamSettingsExitTransition
import app.pricedata.SteamPriceDataSettingsScreen
import state.SecurityManager
import steam.navigation.ui.LocalDockClearance as LocalSteamDockClearance
import steam.navigation.ui.rememberSteamAdaptiveLayoutInfo
import steam.navigation.ui.isExpanded
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import resolver.settings.ui.DnsResolverSettingsScreen
import resolver.settings.ui.NetworkAdvancedSettingsScreen
import resolver.settings.ui.NetworkOptimizationScreen
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import steam.notifications.settings.SteamNotificationSettingsScreen

@Composable
fun MonicaSteamSettingsScreen(
    settings: DecryptedEntry,
    settingsManager: SettingsManager,
    settingsViewModel: SettingsViewModel,
    passwordViewModel: PasswordViewModel,
    securityManager: SecurityManager,
    onNavigateBack: () -> Unit,
    onNavigateToImport: () -> Unit = {},
    onNavigateToExport: () -> Unit = {},
    onNavigateToBackup: () -> Unit = {},
    dockStyle: DockStyle = DockStyle.FIXED,
    onDockStyleChange: (DockStyle) -> Unit = {},
    liquidGlassDockOrder: List<DockTab> = DockTab.defaultLiquidGlassOrder(),
    onLiquidGlassDockOrderChange: (List<DockTab>) -> Unit = {},
    fixedDockOrder: List<DockTab> = DockTab.defaultFixedOrder(),
    onFixedDockOrderChange: (List<DockTab>) -> Unit = {},
    showBackButton: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // Delegating to the ViewModel's MutableState means every write below, including writes from
    // lambdas captured long ago, lands in the same state; null stands for the home list.
    var currentSection by viewModel { OpenSettingsSection() }.section
    // One scroll state per list surface, remembered here rather than inside AnimatedContent, so
    // leaving a section and coming back restores where that list was scrolled.
    val homeScrollState = rememberScrollState()
    val dataManagementScrollState = rememberScrollState()
    val appearanceScrollState = rememberScrollState()
    val steamFeaturesScrollState = rememberScrollState()
    val navigationScrollState = rememberScrollState()
    val context = LocalContext.current
    val dockClearance = LocalSteamDockClearance.current
    val adaptiveLayout = rememberSteamAdaptiveLayoutInfo()
    // Plus is on only as the billing service answers; no stored setting turns it on.
    val plusActivated by settingsViewModel.plusActivated.collectAsState()
    val purchaseAnswer by settingsViewModel.purchaseAnswer.collectAsState()
    // The branch is chosen when the user taps, not when the lambda is built, so a password set
    // since the last recomposition still leads to the locking page instead of setup.
    val onMasterPasswordClick: () -> Unit = {
        currentSection = if (securityManager.isMasterPasswordSet()) {
            SettingsSection.MASTER_PASSWORD_LOCKING
        } else {
            SettingsSection.MASTER_PASSWORD_SETUP
        }
    }
    // appLanguage is a key but not an argument; its only job is to rebuild the entries so context
    // strings follow a language change. The navigation lambdas need not be keys because they only
    // write the shared section state.
    val settingsEntries = remember(
        context,
        settings.appLanguage,
        settings.screenshotProtectionEnabled,
        securityManager,
    ) {
        buildSteamSettingsEntries(
            context,
            settings.screenshotProtectionEnabled,
            settingsViewModel::updateScreenshotProtectionEnabled,
            onMasterPasswordClick,
            { currentSection = SettingsSection.DATA_MANAGEMENT },
            { currentSection = SettingsSection.APPEARANCE },
            { currentSection = SettingsSection.NAVIGATION },
            { currentSection = SettingsSection.STEAM_FEATURES },
            { currentSection = SettingsSection.NOTIFICATIONS },
        )
    }

    // Local wrapper so each list-style section differs only by variant, title, scroll state, back
    // action and extra group; every other navigation callback is wired once here.
    @Composable
    fun SharedSettingsSurface(
        variant: SettingsScreenVariant,
        title: String?,
        scrollState: ScrollState,
        canNavigateBack: Boolean,
        onBack: () -> Unit,
        additionalGroup: AdditionalSettingsGroup = AdditionalSettingsGroup.NONE,
    ) {
        // Arguments are positional, so their order has to match SettingsScreen's parameter order
        // exactly. The column count comes from the layout: 2 in an expanded layout, 1 otherwise.
        SettingsScreen(
            settings,
            settingsManager,
            settingsViewModel,
            scrollState,
            variant,
            title,
            onBack,
            onNavigateToImport,
            onNavigateToExport,
            onNavigateToBackup,
            { currentSection = SettingsSection.DOCK },
            { currentSection = SettingsSection.COLORS },
            onMasterPasswordClick,
            { currentSection = SettingsSection.PLUS },
            { currentSection = SettingsSection.DEVELOPER },
            { currentSection = SettingsSection.EXTENSIONS },
            { currentSection = SettingsSection.NETWORK_OPTIMIZATION },
            { currentSection = SettingsSection.STORE_HINTS },
            { currentSection = SettingsSection.PRICE_DATA },
            { currentSection = SettingsSection.DATA_MANAGEMENT },
            { currentSection = SettingsSection.APPEARANCE },
            { currentSection = SettingsSection.STEAM_FEATURES },
            settingsEntries,
            if (adaptiveLayout.isExpanded) 2 else 1,
            additionalGroup,
            canNavigateBack,
            Modifier.fillMaxSize(),
            context,
            onNavigateToPasswordList = { currentSection = SettingsSection.PASSWORD_LIST },
        )
    }

    // System back walks up to the parent section instead of leaving the screen.
    BackHandler(enabled = currentSection != null) {
        // Walks one level per press, for example CUSTOM_COLORS to COLORS to APPEARANCE to null;
        // once the section is null the handler is disabled and the next back press goes to outer
        // handlers.
        currentSection = currentSection?.let { parentSection(it) }
    }

    // Horizontal padding is 16.dp in an expanded layout and 0.dp otherwise, and both enter and
    // exit animations follow the stored transition style.
    AnimatedContent(
        targetState = currentSection,
        modifier = modifier.padding(horizontal = (if (adaptiveLayout.isExpanded) 16 else 0).dp),
        transitionSpec = {
            steamSettingsEnterTransition(settings.transitionStyle) togetherWith
                steamSettingsExitTransition(settings.transitionStyle)
        },
        label = "MonicaSteamSettingsNavigation",
    ) { section ->
        if (section == null) {
            // Only the home surface honours showBackButton, and its back action leaves the screen
            // through onNavigateBack rather than changing sections.
            SharedSettingsSurface(
                SettingsScreenVariant.COMPACT_HOME,
                null,
                homeScrollState,
                showBackButton,
                onNavigateBack,
            )
        } else {
            // Branches on the lambda's section, not currentSection, so the outgoing screen keeps
            // drawing its own content while the transition runs.
            when (section) {
                // Top-level sections always show a back button and return to the home list by
                // clearing the section.
                SettingsSection.DATA_MANAGEMENT -> SharedSettingsSurface(
                    SettingsScreenVariant.DATA_MANAGEMENT,
                    context.getString(R.string.settings_data_management),
                    dataManagementScrollState,
                    true,
                    { currentSection = null },
                )

                SettingsSection.APPEARANCE -> SharedSettingsSurface(
                    SettingsScreenVariant.APPEARANCE,
                    context.getString(R.string.settings_appearance),
                    appearanceScrollState,
                    true,
                    { currentSection = null },
                )

                // Steam features and navigation use the same ADDITIONAL variant; only the group
                // argument decides which settings each one lists.
                SettingsSection.STEAM_FEATURES -> SharedSettingsSurface(
                    SettingsScreenVariant.ADDITIONAL,
                    context.getString(R.string.settings_steam_features),
                    steamFeaturesScrollState,
                    true,
                    { currentSection = null },
                    AdditionalSettingsGroup.STEAM_EXPERIENCE,
                )

                SettingsSection.NAVIGATION -> SharedSettingsSurface(
                    SettingsScreenVariant.ADDITIONAL,
                    context.getString(R.string.settings_navigation),
                    navigationScrollState,
                    true,
                    { currentSection = null },
                    AdditionalSettingsGroup.NAVIGATION,
                )

                // Back leads to NAVIGATION, matching parentSection, so the arrow and system back
                // land in the same place.
                SettingsSection.DOCK -> SteamDockOrderScreen(
                    { currentSection = SettingsSection.NAVIGATION },
                    Modifier.fillMaxSize(),
                    dockStyle,
                    onDockStyleChange,
                    liquidGlassDockOrder,
                    onLiquidGlassDockOrderChange,
                    fixedDockOrder,
                    onFixedDockOrderChange,
                )

                // Bottom padding adds 16.dp to the dock clearance so the last row clears the dock;
                // with an 80.dp clearance the content keeps 96.dp free at the bottom.
                SettingsSection.COLORS -> ColorSchemeSelectionScreen(
                    settingsViewModel,
                    { currentSection = SettingsSection.APPEARANCE },
                    { currentSection = SettingsSection.CUSTOM_COLORS },
                    bottomPadding = dockClearance + 16.dp,
                    modifier = Modifier.fillMaxSize(),
                )

                SettingsSection.CUSTOM_COLORS -> CustomColorSchemeScreen(
                    settingsViewModel,
                    { currentSection = SettingsSection.COLORS },
                    dockClearance + 16.dp,
                    Modifier.fillMaxSize(),
                )

                // Completing setup jumps straight to the locking page, which sits behind the lock
                // gate like the other password pages.
                SettingsSection.MASTER_PASSWORD_SETUP -> MasterPasswordSetupScreen(
                    passwordViewModel,
                    settingsViewModel,
                    onSetupComplete = { currentSection = SettingsSection.MASTER_PASSWORD_LOCKING },
                )

                // The locking page and its two sub-pages are each wrapped in the gate separately,
                // so landing on any of them directly still asks for unlock when a lock is
                // required.
                SettingsSection.MASTER_PASSWORD_LOCKING -> SteamSensitiveSettingsGate(
                    settings,
                    settingsViewModel,
                    passwordViewModel,
                    securityManager,
                ) {
                    MasterPasswordLockingScreen(
                        settingsViewModel = settingsViewModel,
                        onNavigateBack = { currentSection = null },
                        onResetPassword = { currentSection = SettingsSection.RESET_PASSWORD },
                        onSecurityQuestions = { currentSection = SettingsSection.SECURITY_QUESTIONS },
                        bottomPadding = dockClearance + 16.dp,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                // Both success and back return to the locking page, which is also its parent in
                // parentSection.
                SettingsSection.RESET_PASSWORD -> SteamSensitiveSettingsGate(
                    settings,
                    settingsViewModel,
                    passwordViewModel,
                    securityManager,
                ) {
                    ResetPasswordScreen(
                        securityManager = securityManager,
                        onNavigateBack = { currentSection = SettingsSection.MASTER_PASSWORD_LOCKING },
                        onResetSuccess = { currentSection = SettingsSection.MASTER_PASSWORD_LOCKING },
                        bottomSpacing = dockClearance + 16.dp,
                    )
                }

                SettingsSection.SECURITY_QUESTIONS -> SteamSensitiveSettingsGate(
                    settings,
                    settingsViewModel,
                    passwordViewModel,
                    securityManager,
                ) {
                    SecurityQuestionsScreen(
                        securityManager = securityManager,
                        onNavigateBack = { currentSection = SettingsSection.MASTER_PASSWORD_LOCKING },
                        bottomPadding = dockClearance + 16.dp,
                        modifier = Modifier.fillMaxSize(),
                    )
                }

                // Passes the collected plusActivated value; the refresh callback asks the view
                // model to re-query the status rather than setting it here.
                SettingsSection.PLUS -> SteamPlusScreen(
                    plusActivated,
                    { currentSection = null },
                    { currentSection = SettingsSection.PAYMENT },
                    { settingsViewModel.refreshPlusStatus() },
                    dockClearance + 16.dp,
                    Modifier.fillMaxSize(),
                )

                // The purchase callback hands over the context so the view model can start the
                // purchase flow; purchaseAnswer feeds its result back into the page.
                SettingsSection.PAYMENT -> PaymentScreen(
                    { currentSection = SettingsSection.PLUS },
                    { settingsViewModel.purchasePlus(context) },
                    purchaseAnswer = purchaseAnswer,
                    dockClearance + 16.dp,
                    Modifier.fillMaxSize(),
                )

                SettingsSection.DEVELOPER -> DeveloperSettingsScreen(
                    { currentSection = null },
                    dockClearance + 16.dp,
                    Modifier.fillMaxSize(),
                )

                // Hides the autofill, passkey and sync sections and adds extra content in their
                // place; the second callback opens the Plus page from here.
                SettingsSection.EXTENSIONS -> ExtensionsScreen(
                    { currentSection = null },
                    { currentSection = SettingsSection.PLUS },
                    isPlusActivated = plusActivated,
                    clipboardClearDelay = settings.clipboardClearDelay,
                    onClipboardClearDelayChange = settingsViewModel::updateClipboardClearDelay,
                    autoClearClipboard = settings.autoClearClipboard,
                    onAutoClearClipboardChange = settingsViewModel::updateAutoClearClipboard,
                    visibility = ExtensionsVisibility(
                        showAutofillSection = false,
                        showPasskeySection = false,
                        showSyncSection = false,
                    ),
                    extraContent = { SteamExtensionsSection(context) },
                    bottomPadding = dockClearance + 16.dp,
                    modifier = Modifier.fillMaxSize(),
                )

                SettingsSection.NOTIFICATIONS -> SteamNotificationSettingsScreen(
                    { currentSection = null },
                    Modifier.fillMaxSize(),
                )

                // Network optimization owns two sub-pages whose back actions return here, matching
                // parentSection.
                SettingsSection.NETWORK_OPTIMIZATION -> NetworkOptimizationScreen(
                    { currentSection = null },
                    { currentSection = SettingsSection.NETWORK_OPTIMIZATION_RESOLVERS },
                    { currentSection = SettingsSection.NETWORK_OPTIMIZATION_ADVANCED },
                    Modifier.fillMaxSize(),
                )

                SettingsSection.NETWORK_OPTIMIZATION_RESOLVERS -> DnsResolverSettingsScreen(
                    { currentSection = SettingsSection.NETWORK_OPTIMIZATION },
                    Modifier.fillMaxSize(),
                )

                SettingsSection.NETWORK_OPTIMIZATION_ADVANCED -> NetworkAdvancedSettingsScreen(
                    { currentSection = SettingsSection.NETWORK_OPTIMIZATION },
                    Modifier.fillMaxSize(),
                )

                // Store hints and price data are opened from the Steam features list and both
                // return to it.
                SettingsSection.STORE_HINTS -> WelneRexHintSettingsScreen(
                    { currentSection = SettingsSection.STEAM_FEATURES },
                    Modifier.fillMaxSize(),
                )

                SettingsSection.PRICE_DATA -> SteamPriceDataSettingsScreen(
                    { currentSection = SettingsSection.STEAM_FEATURES },
                    Modifier.fillMaxSize(),
                )

                // The password list is reached from the data-management surface's
                // onNavigateToPasswordList and is gated like the master-password pages.
                SettingsSection.PASSWORD_LIST -> SteamSensitiveSettingsGate(settings, settingsViewModel, passwordViewModel, securityManager) {
                    PasswordListScreen(passwordViewModel, { currentSection = SettingsSection.DATA_MANAGEMENT }, Modifier.fillMaxSize())
                }
            }
        }
    }
}

/** The open section, kept for the activity: it outlives the settings page while a page opened from it (WebDAV 备份, MDBX) is shown. */
private class OpenSettingsSection : ViewModel() {
    /**
     * Starts at null, the home list.
     */
    val section = mutableStateOf<SettingsSection?>(null)
}

/**
 * Must mirror the back callbacks given to each screen above. As an expression, this when has to
 * cover every section, so adding a section will not compile until a parent is chosen here.
 */
private fun parentSection(section: SettingsSection): SettingsSection? = when (section) {
    SettingsSection.DATA_MANAGEMENT,
    SettingsSection.APPEARANCE,
    SettingsSection.STEAM_FEATURES,
    SettingsSection.NAVIGATION,
    SettingsSection.MASTER_PASSWORD_SETUP,
    SettingsSection.MASTER_PASSWORD_LOCKING,
    SettingsSection.NOTIFICATIONS,
    SettingsSection.NETWORK_OPTIMIZATION,
    SettingsSection.EXTENSIONS,
    SettingsSection.PLUS,
    SettingsSection.DEVELOPER -> null

    SettingsSection.COLORS -> SettingsSection.APPEARANCE
    SettingsSection.DOCK -> SettingsSection.NAVIGATION
    SettingsSection.CUSTOM_COLORS -> SettingsSection.COLORS
    SettingsSection.STORE_HINTS,
    SettingsSection.PRICE_DATA -> SettingsSection.STEAM_FEATURES

    SettingsSection.NETWORK_OPTIMIZATION_RESOLVERS,
    SettingsSection.NETWORK_OPTIMIZATION_ADVANCED -> SettingsSection.NETWORK_OPTIMIZATION

    SettingsSection.RESET_PASSWORD,
    SettingsSection.SECURITY_QUESTIONS -> SettingsSection.MASTER_PASSWORD_LOCKING

    SettingsSection.PAYMENT -> SettingsSection.PLUS
    SettingsSection.PASSWORD_LIST -> SettingsSection.DATA_MANAGEMENT
}

/**
 * Shows a segmented style picker above a drag-to-reorder list of dock tabs, feeding the list the
 * order and change callback that belong to the selected style.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamDockOrderScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    dockStyle: DockStyle = DockStyle.FIXED,
    onDockStyleChange: (DockStyle) -> Unit = {},
    liquidGlassOrder: List<DockTab> = DockTab.defaultLiquidGlassOrder(),
    onLiquidGlassOrderChange: (List<DockTab>) -> Unit = {},
    fixedOrder: List<DockTab> = DockTab.defaultFixedOrder(),
    onFixedOrderChange: (List<DockTab>) -> Unit = {},
) {
    // Keyed on dockStyle so an outside change resets the selection, while a tap updates it at once
    // without waiting for the caller to pass the new style back.
    var selectedStyle by remember(dockStyle) { mutableStateOf(dockStyle) }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.dock_order_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Text(
                text = stringResource(R.string.dock_style_label),
                modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(R.string.dock_style_description),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            ) {
                // The when below lists two styles with no else, so DockStyle has exactly two
                // entries; itemShape uses index and count to round only the outer ends of the row.
                DockStyle.entries.forEachIndexed { index, style ->
                    SegmentedButton(
                        selected = selectedStyle == style,
                        onClick = {
                            selectedStyle = style
                            onDockStyleChange(style)
                        },
                        shape = SegmentedButtonDefaults.itemShape(index = index, count = DockStyle.entries.size),
                    ) {
                        Text(
                            stringResource(
                                when (style) {
                                    DockStyle.LIQUID_GLASS -> R.string.dock_style_liquid_glass
                                    DockStyle.FIXED -> R.string.dock_style_fixed
                                },
                            ),
                        )
                    }
                }
            }
            // Keying on the style discards the list's remembered state on a switch, so a pending
            // reorder of one style can never be reported through the other style's callback.
            key(selectedStyle) {
                SteamDockSortableList(
                    style = selectedStyle,
                    order = when (selectedStyle) {
                        DockStyle.LIQUID_GLASS -> liquidGlassOrder
                        DockStyle.FIXED -> fixedOrder
                    },
                    onOrderChange = when (selectedStyle) {
                        DockStyle.LIQUID_GLASS -> onLiquidGlassOrderChange
                        DockStyle.FIXED -> onFixedOrderChange
                    },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                )
            }
        }
    }
}

@Composable
private fun SteamDockSortableList(
    style: DockStyle,
    order: List<DockTab>,
    onOrderChange: (List<DockTab>) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val dockClearance = LocalSteamDockClearance.current
    // Working copy edited during a drag, normalized for the style and rebuilt whenever the style
    // or the incoming order changes.
    var dockItems by remember(style, order) {
        mutableStateOf(
            when (style) {
                DockStyle.LIQUID_GLASS -> DockTab.normalizeLiquidGlassOrder(order)
                DockStyle.FIXED -> DockTab.normalizeFixedOrder(order)
            },
        )
    }
    // Not keyed, so it spans the whole drag; it marks that dockItems differ from what was last
    // reported.
    var hasPendingChange by remember { mutableStateOf(false) }
    // from and to are LazyColumn positions; because the tabs are the list's only items, they equal
    // positions in dockItems. The move function for the style decides the resulting order.
    val reorderState = rememberReorderableLazyListState(listState) { from, to ->
        val updated = when (style) {
            DockStyle.LIQUID_GLASS -> moveLiquidGlassDockTab(dockItems, from.index, to.index)
            DockStyle.FIXED -> moveFixedDockTab(dockItems, from.index, to.index)
        }
        // When the move function returns an equal list, nothing changes and no report is
        // scheduled.
        if (updated != dockItems) {
            dockItems = updated
            hasPendingChange = true
        }
    }
    // The new order is reported only once dragging has finished.
    LaunchedEffect(reorderState.isAnyItemDragging) {
        // The effect restarts on each flip of the dragging flag; at drag start it does nothing, at
        // drag end it reports once and clears the flag so a later recomposition does not report
        // again.
        if (!reorderState.isAnyItemDragging && hasPendingChange) {
            hasPendingChange = false
            // Normalizes once more before reporting, so the caller always receives an order in the
            // style's normalized form.
            onOrderChange(
                when (style) {
                    DockStyle.LIQUID_GLASS -> DockTab.normalizeLiquidGlassOrder(dockItems)
                    DockStyle.FIXED -> DockTab.normalizeFixedOrder(dockItems)
                },
            )
        }
    }
    Text(
        text = stringResource(
            when (style) {
                DockStyle.LIQUID_GLASS -> R.string.dock_order_liquid_glass_hint
                DockStyle.FIXED -> R.string.dock_order_fixed_hint
            },
        ),
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
    )
    // Bottom padding adds 16.dp to the dock clearance, and user scrolling is switched off while an
    // item is dragged so the drag gesture is not taken for a scroll.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(16.dp, 4.dp, 16.dp, dockClearance + 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = !reorderState.isAnyItemDragging,
    ) {
        // Tab names serve as item keys and must match the keys given to ReorderableItem;
        // LazyColumn requires each key to appear only once.
        val tabs = dockItems
        items(tabs, key = { it.name }) { tab ->
            ReorderableItem(reorderState, key = tab.name) { isDragging ->
                SteamDockOrderRow(
                    tab = tab,
                    isDragging = isDragging,
                    dragHandleModifier = Modifier.draggableHandle(),
                )
            }
        }
    }
}

/**
 * Works out from the stored app-lock flag and timeout whether unlocking is needed, then lets
 * SteamAppLockGate decide whether content is shown; the check runs again on every recomposition
 * with the current settings.
 */
@Composable
private fun SteamSensitiveSettingsGate(
    settings: DecryptedEntry,
    settingsViewModel: SettingsViewModel,
    passwordViewModel: PasswordViewModel,
    securityManager: SecurityManager,
    content: @Composable () -> Unit,
) {
    val lockRequired = isSteamAppLockRequired(settings.appLockEnabled, settings.appLockTimeout)
    SteamAppLockGate(
        lockRequired,
        true,
        settings,
        settingsViewModel,
        passwordViewModel,
        securityManager,
        content,
    )
}
