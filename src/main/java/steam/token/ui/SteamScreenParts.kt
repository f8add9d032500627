package steam.token.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Alignment
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Redeem
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.account.Account
import app.account.TransferMode
import kotlinx.coroutines.launch
import steam.SteamConfirmation
import steam.loginchallenge.ui.SteamLoginCaptchaContent
import steam.viewmodel.SteamSessionViewModel

/** The page's state as the top bar and the tabs read it. */
internal typealias SteamUiState = steam.viewmodel.SteamUiState

/** The section whose title the root top bar shows (the section menu's choice). */
internal typealias FriendSection = SteamTabPage

/** A search result of the page: a new query or source empties the list. */
internal typealias ConfirmationState = SteamConfirmation

internal fun accountsOf(state: State<SteamUiState>): SteamUiState = state.value

internal val SteamUiState.items: List<Account> get() = accounts

internal fun headerFor(state: MutableState<FriendSection>): FriendSection = state.value

internal val SteamTabPage.titleRes: Int get() = sectionTitle(this)

/** The top bar of a page below the root: its title, a way back and the account's edit and action buttons where given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun renderAppBar(
    titleText: String,
    onBack: () -> Unit,
    onReset: (() -> Unit)? = null,
    onExport: (() -> Unit)? = null,
    showAction: Boolean = false,
    onAction: () -> Unit = {},
) {
    TopAppBar(
        title = { Text(titleText) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
        actions = {
            if (onExport != null) IconButton(onClick = onExport) { Icon(Icons.Default.Edit, stringResource(R.string.steam_token_rename)) }
            if (onReset != null) IconButton(onClick = onReset) { Icon(Icons.Default.MoreVert, stringResource(R.string.steam_token_account_actions)) }
            if (showAction) IconButton(onClick = onAction) { Icon(Icons.Default.PersonAdd, stringResource(R.string.addFriendTitle)) }
        },
    )
}

/**
 * The root top bar: the page's title with the section shown ([dialogContext]; a tap opens the section menu,
 * [showVisible]) and [mode] waiting confirmations on its badge, the search field while search is on, the source
 * button ([showRootContent]); [content] and [tabsRow] are the source picker and the section menu sheets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun renderTokenSection(
    titleText: String,
    query: String,
    onQueryChanged: (String) -> Unit,
    isSearchEnabled: Boolean,
    onSearchEnabledChange: (Boolean) -> Unit,
    dialogContext: String,
    mode: Int,
    content: @Composable () -> Unit,
    manageSourceContext: () -> Unit,
    showRootContent: () -> Unit,
    showVisible: () -> Unit,
    tabsRow: @Composable () -> Unit,
) {
    TopAppBar(
        title = {
            if (isSearchEnabled) {
                OutlinedTextField(query, onQueryChanged, Modifier.fillMaxWidth(), singleLine = true, placeholder = { Text(dialogContext) })
            } else {
                TextButton(onClick = showVisible) {
                    BadgedBox(badge = { if (mode > 0) Badge { Text(badgeText(mode)) } }) { Text(dialogContext) }
                }
            }
        },
        actions = {
            if (isSearchEnabled) {
                IconButton(onClick = { onSearchEnabledChange(false) }) { Icon(Icons.Default.Close, null) }
            } else {
                IconButton(onClick = manageSourceContext) { Icon(Icons.Default.Search, stringResource(R.string.search)) }
            }
            IconButton(onClick = showRootContent) { Icon(Icons.Default.Storage, stringResource(R.string.steam_token_source_title)) }
            home.LocalTokenPageActions.current?.let { page ->
                IconButton(onClick = page.onOpenHealth) { Icon(Icons.Default.VerifiedUser, stringResource(R.string.steam_health_title)) }
                IconButton(onClick = page.onOpenPointsShop) { Icon(Icons.Default.Redeem, stringResource(R.string.steam_points_shop_title)) }
                IconButton(onClick = page.onOpenFreebies) { Icon(Icons.Default.CardGiftcard, stringResource(R.string.steam_freebie_title)) }
            }
        },
    )
    content()
    tabsRow()
}

/**
 * The dialogs the page's tabs ask for: an account's actions (rename, move or copy, remove), the move/copy sheet
 * and the removal prompt of the selected accounts, and the go-ahead for a confirmation, a gift, a trade offer and a
 * market action, each answered through [viewModel].
 */
@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
internal fun SteamScreenDialogs(
    viewModel: SteamSessionViewModel,
    uiState: State<SteamUiState>,
    entries: List<SteamTokenWorkspaceEntry>,
    accountActionState: MutableState<Account?>,
    editingAccountIdState: MutableState<Long>,
    selectedAccountsRequestState: MutableState<SelectedAccountsRequest?>,
    selectedAccountsPromptState: MutableState<SelectedAccountsPrompt?>,
    pendingConfirmationActionState: MutableState<SteamConfirmationActionRequest?>,
    confirmationActionBusyState: MutableState<Boolean>,
    confirmationActionErrorState: MutableState<String?>,
    giftActionState: MutableState<SteamGiftActionRequest?>,
    pendingTradeOfferActionState: MutableState<SteamTradeOfferActionRequest?>,
    tradeOfferActionBusyState: MutableState<Boolean>,
    tradeOfferActionErrorState: MutableState<String?>,
    stacksToSellState: MutableState<List<steam.inventory.InventoryItemStack>>,
    pendingMarketActionState: MutableState<SteamMarketAction?>,
    marketActionBusyState: MutableState<Boolean>,
    marketActionErrorState: MutableState<String?>,
) {
    val scope = rememberCoroutineScope()
    val source = uiState.value.source
    accountActionState.value?.let { account ->
        val close = { accountActionState.value = null }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(account.name) },
            confirmButton = {
                TextButton(onClick = { close(); editingAccountIdState.value = account.id }) { Text(stringResource(R.string.steam_token_rename)) }
            },
            dismissButton = {
                Row {
                    TextButton(onClick = { close(); selectedAccountsRequestState.value = SelectedAccountsRequest(listOf(account)) }) { Text(stringResource(R.string.steam_token_transfer)) }
                    TextButton(onClick = { close(); selectedAccountsPromptState.value = SelectedAccountsPrompt(listOf(account)) }) { Text(stringResource(R.string.steam_token_remove)) }
                }
            },
        )
    }
    uiState.value.accounts.firstOrNull { it.id == editingAccountIdState.value }?.let { account ->
        val name = remember(account.id) { mutableStateOf(account.name) }
        val close = { editingAccountIdState.value = -1L }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.steam_token_rename)) },
            text = { OutlinedTextField(name.value, { name.value = it }, singleLine = true) },
            confirmButton = { TextButton(onClick = { close(); viewModel.renameAccount(account.id, name.value.trim()) }, enabled = name.value.isNotBlank()) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    selectedAccountsRequestState.value?.let { request ->
        val mode = remember { mutableStateOf(TransferMode.COPY) }
        val target = remember { mutableStateOf<SteamTokenWorkspaceEntry?>(null) }
        val close = { selectedAccountsRequestState.value = null }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.steam_token_transfer)) },
            text = {
                androidx.compose.foundation.layout.Column {
                    FlowRow { TransferModeChips(mode).drawModeChips(this) }
                    entries.filter { it.location != source }.forEach { entry ->
                        Row(Modifier.fillMaxWidth().selectable(target.value == entry) { target.value = entry }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(target.value == entry, null)
                            Text(entry.name)
                        }
                    }
                }
            },
            confirmButton = {
                Button(onClick = { close(); viewModel.moveAccount(request.accounts, source, mode.value, target.value!!.location) }, enabled = target.value != null) {
                    TransferButtonLabel(mode).drawButtonLabel(this)
                }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    selectedAccountsPromptState.value?.let { prompt ->
        val close = { selectedAccountsPromptState.value = null }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.steam_token_remove)) },
            text = { Text(prompt.accounts.joinToString("\n") { it.name }) },
            confirmButton = {
                TextButton(onClick = {
                    close()
                    scope.launch { viewModel.removeAccounts(source, prompt.accounts.map { it.id }); viewModel.refreshAccounts() }
                }) { Text(stringResource(R.string.steam_token_remove)) }
            },
            dismissButton = { TextButton(onClick = close) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    uiState.value.loginChallenge?.let { challenge ->
        val code = remember(challenge.pendingSessionId) { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = {},
            title = { StatusIconContent(challenge).renderStatusIcon() },
            text = {
                androidx.compose.foundation.layout.Column {
                    if (challenge.isCaptcha) SteamLoginCaptchaContent(challenge.captchaUrl.orEmpty())
                    OutlinedTextField(code.value, { code.value = it }, singleLine = true, isError = challenge.error != null, supportingText = challenge.error?.let { { Text(it) } })
                }
            },
            confirmButton = { TextButton(onClick = { viewModel.submitLoginCode(code.value) }, enabled = code.value.isNotBlank()) { Text(stringResource(android.R.string.ok)) } },
        )
    }
    pendingConfirmationActionState.value?.let { request ->
        GoAhead(request.confirmation.headline, confirmationActionErrorState.value, { pendingConfirmationActionState.value = null }) {
            pendingConfirmationActionState.value = null
            if (request.accept) viewModel.acceptConfirmation(request.confirmation) else viewModel.rejectConfirmation(request.confirmation)
        }
    }
    giftActionState.value?.let { request ->
        GoAhead(request.gift.title, null, { giftActionState.value = null }) {
            giftActionState.value = null
            viewModel.answerGift(request.gift, request.action)
        }
    }
    pendingTradeOfferActionState.value?.let { request ->
        GoAhead(request.offer.message.ifBlank { request.offer.partnerSteamId }, tradeOfferActionErrorState.value, { pendingTradeOfferActionState.value = null }) {
            tradeOfferActionBusyState.value = true
            viewModel.respondToTradeOffer(request.offer, request.accept) { result ->
                tradeOfferActionBusyState.value = false
                tradeOfferActionErrorState.value = result.exceptionOrNull()?.let { it.message ?: it.toString() } ?: result.getOrNull()?.takeIf { !it.success }?.message
                if (tradeOfferActionErrorState.value == null) pendingTradeOfferActionState.value = null
            }
        }
    }
    stacksToSellState.value.takeIf { it.isNotEmpty() }?.let { stacks ->
        steam.market.ui.SteamBatchSellSheet(stacks, viewModel) { stacksToSellState.value = emptyList() }
    }
    (pendingMarketActionState.value as? SteamMarketAction.CancelListings)?.let { action ->
        GoAhead(action.listings.joinToString("\n") { it.name }, marketActionErrorState.value, { pendingMarketActionState.value = null }) {
            marketActionBusyState.value = true
            scope.launch {
                val outcome = viewModel.cancelListings(action.listings)
                marketActionBusyState.value = false
                marketActionErrorState.value = outcome?.failure
                if (outcome?.failure == null) pendingMarketActionState.value = null
            }
        }
    }
}

/** Asks the go-ahead for [text]; [error] is the last try's failure. */
@Composable
private fun GoAhead(text: String, error: String?, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(listOfNotNull(text, error).joinToString("\n")) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}

/** Keeps [id] as [context]'s quick-select account, shown as the selection. */
internal fun saveSelection(context: android.content.Context, selectionState: MutableState<Long?>, id: Long) {
    prefs.saveQuickAccount(context, id)
    selectionState.value = id
}
