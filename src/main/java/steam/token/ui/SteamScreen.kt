package steam.token.ui

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.account.Account
import app.account.AccountRepository
import app.ui.pull.rememberPullToSearchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamDatabase
import raltatix.ru.monica.steam.data.SteamSessionRepository
import state.SecurityManager
import steam.code.SteamCodeState
import steam.ui.drawSheet
import steam.inventory.InventoryItemStack
import steam.SteamPendingLogin
import steam.viewmodel.SteamSessionViewModel
import transfer.MaFileCodec

/** A state seen through another type: reading maps [source]'s value, writing stores the mapped value back. */
private class MappedState<T, R>(private val source: MutableState<T>, private val read: (T) -> R, private val write: (R) -> T) : MutableState<R> {
    override var value: R
        get() = read(source.value)
        set(value) { source.value = write(value) }
    override fun component1(): R = value
    override fun component2(): (R) -> Unit = { value = it }
}

/**
 * The Steam (Guard) page: the tabbed page of the token screen ([SteamScreenContent] under the top bar of
 * [AnimatedTopBarContent]) over the page's [SteamSessionViewModel], with the add-account dialog (a maFile
 * import or a sign-in), the QR login scanner (the section menu's Steam invite import) and the sign-in that its result
 * approves or denies, and the way to the Community, chat and settings pages ([onOpenMaFileTransfer] is Settings' own).
 */
@Composable
fun SteamScreen(
    showTopBar: Boolean,
    onOpenSettings: () -> Unit,
    onNavigateBack: (() -> Unit)?,
    onOpenStoreApp: (Int) -> Unit,
    onOpenChat: (String) -> Unit,
    onOpenMaFileTransfer: () -> Unit,
    onOpenCommunity: (String) -> Unit,
    showAccountDialog: Boolean,
    onAccountDialogDismiss: () -> Unit,
    showAddAccountDialog: Boolean,
    onAddAccountDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scanResult: String?,
    scanAccountId: Long?,
    onScanResultConsumed: () -> Unit,
    onOpenScanner: (Long?) -> Unit,
    sessionRepository: SteamSessionRepository? = null,
    onInputFocusChange: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val repository = sessionRepository ?: remember(context) { SteamSessionRepository.getInstance(context) }
    val viewModel: SteamSessionViewModel = viewModel(factory = remember(context) { SteamSessionViewModel.factory(context) })
    val uiState = viewModel.uiState.collectAsState()
    val session = repository.stateFlow.collectAsState().value
    val focusManager = LocalFocusManager.current
    val language = remember { java.util.Locale.getDefault().language }

    val openedAccountId = remember { mutableStateOf(-1L) }
    val editingAccountId = remember { mutableStateOf(-1L) }
    val selectedAccountIds = remember { mutableStateOf(emptyList<Long>()) }
    val searchActive = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    val selectedFriendId = remember { mutableStateOf<String?>(null) }
    val friendsOverlay = remember { mutableStateOf(false) }
    val chatPartnerId = remember { mutableStateOf<String?>(null) }
    val chatInputFocused = remember { mutableStateOf(false) }
    val showNotificationSettings = remember { mutableStateOf(false) }
    val selectedStackIds = remember { mutableStateOf(emptyList<String>()) }
    val selectedListingIds = remember { mutableStateOf(emptyList<String>()) }
    val accountMessage = remember { mutableStateOf<String?>(null) }
    val accountAction = remember { mutableStateOf<Account?>(null) }
    val showAddAccount = remember { mutableStateOf(false) }
    val selectedTab = remember { mutableStateOf(SteamTabPage.CODE) }
    val selectedAccountsRequest = remember { mutableStateOf<SelectedAccountsRequest?>(null) }
    val selectedAccountsPrompt = remember { mutableStateOf<SelectedAccountsPrompt?>(null) }
    val pendingConfirmationAction = remember { mutableStateOf<SteamConfirmationActionRequest?>(null) }
    val confirmationActionBusy = remember { mutableStateOf(false) }
    val confirmationActionError = remember { mutableStateOf<String?>(null) }
    val friendsTimestamp = remember { mutableStateOf(0L) }
    val chatTimestamp = remember { mutableStateOf(0L) }
    val giftAction = remember { mutableStateOf<SteamGiftActionRequest?>(null) }
    val pendingTradeOfferAction = remember { mutableStateOf<SteamTradeOfferActionRequest?>(null) }
    val tradeOfferActionBusy = remember { mutableStateOf(false) }
    val tradeOfferActionError = remember { mutableStateOf<String?>(null) }
    val stacksToSell = remember { mutableStateOf(emptyList<InventoryItemStack>()) }
    val inspectedStack = remember { mutableStateOf<InventoryItemStack?>(null) }
    val pendingMarketAction = remember { mutableStateOf<SteamMarketAction?>(null) }
    val marketActionBusy = remember { mutableStateOf(false) }
    val marketActionError = remember { mutableStateOf<String?>(null) }
    val searchResults = remember { mutableStateOf(emptyList<ConfirmationState>()) }
    val addFriendAction = remember { mutableStateOf(false) }
    val sourcePickerOpen = remember { mutableStateOf(false) }
    val sectionMenuOpen = remember { mutableStateOf(false) }
    val seen = remember { mutableStateOf(false) }
    val quickSelection = remember { mutableStateOf(prefs.idOf(context)) }
    val pullToSearchState = rememberPullToSearchState(searchActive.value, 160f, 0.5f) { searchActive.value = true }
    val nowSeconds = produceState(System.currentTimeMillis() / 1000) {
        while (true) {
            value = System.currentTimeMillis() / 1000
            delay(1000)
        }
    }
    val codeState = remember { mutableStateOf(SteamCodeState()) }
    codeState.value = SteamCodeState.at(uiState.value.accounts, nowSeconds.value)
    LaunchedEffect(showAddAccountDialog) {
        if (showAddAccountDialog) { showAddAccount.value = true; onAddAccountDialogDismiss() }
    }

    // The view model's last failure is the account page's message.
    LaunchedEffect(uiState.value.error) { uiState.value.error?.let { accountMessage.value = it } }
    // A tab bound to an account loads its data when it opens and when another account is chosen.
    LaunchedEffect(selectedTab.value, uiState.value.selectedAccountId) {
        when (selectedTab.value) {
            SteamTabPage.CONFIRMATIONS -> viewModel.refreshConfirmations()
            SteamTabPage.NOTIFICATIONS -> viewModel.refreshNotifications()
            SteamTabPage.TRADE_OFFERS -> viewModel.loadTradeOffers(language)
            SteamTabPage.INVENTORY -> viewModel.setLanguage(language)
            SteamTabPage.MARKET -> viewModel.setLanguage2(language)
            else -> Unit
        }
    }
    val state = uiState.value
    val currentAccount = state.selectedAccount
    val query = searchQuery.value.trim()
    val filteredAccounts = state.accounts.filter { query.isEmpty() || it.name.contains(query, true) || it.accountName.contains(query, true) }
    val filteredConfirmations = state.confirmations.filter { query.isEmpty() || it.headline.contains(query, true) || it.summary.contains(query, true) }
    val filteredTradeOffers = state.tradeOffers.offers.filter { query.isEmpty() || it.toString().contains(query, true) }
    val filteredStacks = state.inventoryMarket.stacks.filter { query.isEmpty() || it.item.name.contains(query, true) }
    val filteredListings = state.inventoryMarket.listings.filter { query.isEmpty() || it.name.contains(query, true) }
    val entries = listOf(SteamTokenWorkspaceEntry(DatabaseLocation.LocalLocation.INSTANCE, stringResource(R.string.sc_account_db_local))) +
        session.localEntries.map { SteamTokenWorkspaceEntry(DatabaseLocation.MdbxLocation(it.id), it.name.ifBlank { "MDBX" }) }
    val openedAccount = MappedState(openedAccountId, { id -> state.accounts.firstOrNull { it.id == id } }, { it?.id ?: -1L })
    // A sign-in that succeeds (the opened account's session comes in) ends the failed attempts' messages.
    LaunchedEffect(openedAccount.value?.isLoggedIn()) { if (openedAccount.value?.isLoggedIn() == true) accountMessage.value = null }
    val friendDetail = MappedState<String?, Boolean?>(selectedFriendId, { id -> if (id != null) true else null }, { if (it == null) null else selectedFriendId.value })
    val route: AccountRoute = when {
        // An account kept in an MDBX vault has a negative id: any account of the list opens its page.
        openedAccount.value != null -> AccountRoute.AccountDetailRoute(openedAccountId.value)
        selectedFriendId.value != null -> AccountRoute.FriendDetailRoute.INSTANCE
        friendsOverlay.value -> AccountRoute.AddFriendRoute.INSTANCE
        else -> AccountRoute.RootRoute.INSTANCE
    }
    val topBar = AnimatedTopBarContent(
        openedAccount, friendDetail, friendsOverlay, addFriendAction, searchQuery, searchResults, viewModel, searchActive,
        state.confirmations.size, uiState, accountAction, accountAction, editingAccountId, selectedTab, sourcePickerOpen,
        entries, sectionMenuOpen, 24, 16, { onOpenChat(chatPartnerId.value.orEmpty()) }, friendsTimestamp, chatTimestamp, language,
        { selectedTab.value = SteamTabPage.CONFIRMATIONS }, { steamId -> onOpenCommunity("https://steamcommunity.com/profiles/${steamId ?: ""}") },
        // The section menu's Steam invite import takes a Steam login QR code in: the scanner, for the chosen account.
        currentAccount, state.confirmationHistory.isNotEmpty(), { onOpenScanner(currentAccount?.id) }, seen,
    )

    // Back leaves the account page, the friend detail and the add-friend page as their top bar's arrow does.
    BackHandler(route is AccountRoute.AccountDetailRoute) { openedAccount.value = null; accountAction.value = null }
    BackHandler(route == AccountRoute.FriendDetailRoute.INSTANCE) { selectedFriendId.value = null }
    BackHandler(route == AccountRoute.AddFriendRoute.INSTANCE) { friendsOverlay.value = false }

    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        scope.launch {
            var imported = 0
            val failure = runCatching {
                withContext(Dispatchers.IO) {
                    val appContext = context.applicationContext
                    val accountRepository = AccountRepository(SteamDatabase.getInstance(appContext).accountDao(), SecurityManager(appContext))
                    val payloads = context.contentResolver.openInputStream(uri)!!.use(MaFileCodec::readArchive)
                    payloads.forEach { accountRepository.importAccount(it); imported++ }
                    payloads.size
                }
            }.exceptionOrNull()
            repository.reload()
            val message = listOfNotNull(
                if (imported > 0) context.getString(R.string.transfer_import_done, imported) else context.getString(R.string.importFailed),
                failure?.let { it.message ?: it.toString() },
            ).joinToString("\n")
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = { if (showTopBar) AnimatedContent(route, label = "steamTopBar") { topBar.renderTopBar(this, it) } },
        floatingActionButton = {
            AnimatedVisibility(route == AccountRoute.RootRoute.INSTANCE && selectedTab.value == SteamTabPage.CODE) {
                AccountVisibilityContent({ id -> repository.selectAccount(id); viewModel.switchAccount(id) }, currentAccount, null, uiState, context, quickSelection)
                    .renderVisibility(this)
            }
        },
    ) { padding ->
        AnimatedContent(route, modifier = Modifier.fillMaxSize().padding(padding), label = "steamContent") { shown ->
            SteamScreenContent(
                (shown as? AccountRoute.AccountDetailRoute)?.accountId, uiState, editingAccountId, viewModel, currentAccount,
                pullToSearchState, filteredAccounts, selectedAccountIds, searchActive, searchQuery, openedAccountId,
                state.accounts, filteredConfirmations, focusManager, selectedFriendId, friendsOverlay, onOpenChat, chatPartnerId,
                chatInputFocused, onInputFocusChange, onOpenCommunity, onOpenCommunity, showNotificationSettings, state.accounts,
                filteredTradeOffers, language, filteredStacks, selectedStackIds, filteredListings, selectedListingIds, codeState,
                accountMessage, accountAction, showAddAccount, selectedTab, selectedAccountsRequest, selectedAccountsPrompt,
                pendingConfirmationAction, confirmationActionBusy, confirmationActionError, friendsTimestamp, chatTimestamp,
                giftAction, pendingTradeOfferAction, tradeOfferActionBusy, tradeOfferActionError, stacksToSell, inspectedStack,
                pendingMarketAction, marketActionBusy, marketActionError,
            )
        }
    }

    SteamScreenDialogs(
        viewModel, uiState, entries, accountAction, editingAccountId, selectedAccountsRequest, selectedAccountsPrompt,
        pendingConfirmationAction, confirmationActionBusy, confirmationActionError, giftAction,
        pendingTradeOfferAction, tradeOfferActionBusy, tradeOfferActionError, stacksToSell, pendingMarketAction, marketActionBusy, marketActionError,
    )
    if (showAccountDialog) {
        drawSheet(
            state.accounts, state.selectedAccountId, session.source, session.localEntries, session.loaded, session.error,
            viewModel::loadSource,
            { id -> repository.selectAccount(id); viewModel.switchAccount(id); onAccountDialogDismiss() },
            { onAccountDialogDismiss(); showAddAccount.value = true },
            viewModel::refreshAccounts,
            onAccountDialogDismiss,
        )
    }
    if (showAddAccount.value) {
        val dismiss = { showAddAccount.value = false }
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text(stringResource(R.string.steam_home_add_account)) },
            text = { Text(stringResource(R.string.steam_home_add_account_message)) },
            confirmButton = {
                TextButton(onClick = { dismiss(); importLauncher.launch(arrayOf("*/*")) }) {
                    Text(stringResource(R.string.steam_home_pick_mafile))
                }
            },
            dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    if (scanResult != null) {
        val account = state.accounts.firstOrNull { it.id == scanAccountId }
        // The sign-in that the scanned code names, read through the account's authenticator, is approved or denied there.
        val scanned = produceState<Result<SteamPendingLogin>?>(null, scanResult, account?.id) {
            value = account?.let { runCatching { viewModel.scannedLogin(it, scanResult) } }
        }.value
        val answered = remember(scanResult) { mutableStateOf<String?>(null) }
        val login = scanned?.getOrNull()?.takeIf { answered.value == null }
        val answer = { approve: Boolean ->
            viewModel.answerPendingLogin(account!!, login!!, approve) { failure ->
                answered.value = failure?.message ?: context.getString(if (approve) R.string.steam_qr_approved else R.string.steam_qr_denied)
            }
        }
        AlertDialog(
            onDismissRequest = onScanResultConsumed,
            title = { Text(stringResource(R.string.steam_home_scan_result)) },
            text = {
                Text(listOfNotNull(
                    account?.name ?: stringResource(R.string.steam_qr_ready),
                    login?.let { listOf(it.deviceName, it.location, it.ip).filter(String::isNotBlank).joinToString(" · ") },
                    scanned?.exceptionOrNull()?.let { it.message ?: stringResource(R.string.loadFailed) },
                    answered.value,
                ).joinToString("\n"))
            },
            confirmButton = {
                if (login != null) TextButton(onClick = { answer(true) }) { Text(stringResource(R.string.steam_login_approve)) }
                else TextButton(onClick = onScanResultConsumed) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = { if (login != null) TextButton(onClick = { answer(false) }) { Text(stringResource(R.string.steam_login_deny)) } },
        )
    }
}
