package steam.token.ui

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import app.backup.PasswordStore
import app.vault.AppDatabase
import app.vault2.DecryptedEntry
import app.vault2.SecureItem
import app.vault2.VaultItemKind
import org.json.JSONObject
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.token.ui.SteamReorderableItem.ResetTimerAction
import steam.token.ui.SteamReorderableItem.SelectedItemGuard
import steam.token.ui.SteamReorderableItem.TimeTickHandler
import steam.viewmodel.SteamSessionViewModel
import timer.ItemTimer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.ui.pull.PullToSearchState
import steam.code.SteamCodeState
import steam.ui.EmptyState

/** The Steam page with no account yet: a hint and the way to add one. */
@Composable
internal fun NoAccountsContent(onAddAccount: () -> Unit) {
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EmptyState(stringResource(R.string.steam_home_no_accounts))
        Button(onClick = onAddAccount) { Text(stringResource(R.string.steam_home_add_account)) }
    }
}

/**
 * The CODE tab: one [SteamReorderableItem.CodeCardContent] per account with its current Steam Guard code and the
 * time left. A tap opens the account ([onOpen]), the copy button copies its code; a long press picks the card up
 * (and selects it): dragged, it takes its new place, kept as the accounts' order ([SortOrdersFunction]). While
 * accounts are selected a tap toggles them and a bar offers select all, move/copy ([onMoveSelected]), removal
 * ([onRemoveSelected]) and leaving the selection. A search's results are not reordered.
 */
@Composable
internal fun SteamCodeList(
    accounts: List<Account>,
    selectedIds: List<Long>,
    codeState: SteamCodeState,
    isSearching: Boolean,
    pullToSearchState: PullToSearchState,
    onToggle: (Account) -> Unit,
    onClearSelection: () -> Unit,
    onToggleAll: () -> Unit,
    onMoveSelected: () -> Unit,
    onRemoveSelected: () -> Unit,
    onCopy: (Account) -> Unit,
    onOpen: (Account) -> Unit,
) {
    val selecting = selectedIds.isNotEmpty()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val density = LocalDensity.current
    val viewModel: SteamSessionViewModel = viewModel(factory = remember(context) { SteamSessionViewModel.factory(context) })
    val source = viewModel.uiState.collectAsState().value.source
    val settings by remember(context) { PasswordStore(context.applicationContext).observeSettings() }.collectAsState(DecryptedEntry())
    val dao = remember(context) { AppDatabase.getInstance(context).vaultDao() }
    val saveOrder = remember(viewModel) { SortOrdersFunction(viewModel) }
    val order = remember(accounts) { mutableStateOf(accounts.map { it.id }) }
    val dragged = remember { mutableStateOf<Long?>(null) }
    val offset = remember { mutableStateOf(0f) }
    val periodStart = codeState.nowSeconds - codeState.nowSeconds % SteamCodeState.PERIOD
    Column(Modifier.fillMaxSize()) {
        if (selecting) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onClearSelection) { Icon(Icons.Default.Close, stringResource(R.string.cancel)) }
                Text(stringResource(R.string.steam_codes_selected, selectedIds.size), modifier = Modifier.weight(1f))
                IconButton(onClick = onToggleAll) { Icon(Icons.Default.SelectAll, stringResource(R.string.select_all)) }
                IconButton(onClick = onMoveSelected) { Icon(Icons.Default.SwapHoriz, stringResource(R.string.steam_codes_move_selected)) }
                IconButton(onClick = onRemoveSelected) { Icon(Icons.Default.Delete, stringResource(R.string.steam_codes_remove_selected)) }
            }
        }
        if (accounts.isEmpty() && isSearching) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { EmptyState(stringResource(R.string.steam_codes_no_results)) }
            return@Column
        }
        val byId = accounts.associateBy { it.id }
        LazyColumn(
            Modifier.fillMaxSize().nestedScroll(pullToSearchState.nestedScrollConnection),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(order.value.mapNotNull { byId[it] }, key = { it.id }) { account ->
                val timer = remember(account.id, order) { ItemTimer(account.id, order, dragged, offset) { saveOrder(it) } }
                val pickUp by rememberUpdatedState(SelectedItemGuard(selectedIds.toSet(), account, onToggle))
                val offsetState = remember(account.id) { derivedStateOf { if (dragged.value == account.id) with(density) { offset.value.toDp() } else 0.dp } }
                val itemModifier = if (isSearching) Modifier else Modifier.zIndex(if (dragged.value == account.id) 1f else 0f).pointerInput(timer) {
                    detectDragGesturesAfterLongPress(
                        onDragStart = { TimeTickHandler(timer).invoke(it); pickUp.invoke() },
                        onDragEnd = ResetTimerAction(timer),
                        onDragCancel = ResetTimerAction(timer),
                        onDrag = { change, amount -> change.consume(); timer.move(amount.y, size.height + 12.dp.toPx()) },
                    )
                }
                SteamReorderableItem.CodeCardContent(
                    offsetState, itemModifier, selectedIds.toSet(), account,
                    settings.steamMiniProfileBackgroundEnabled && account.miniProfileBackground.isNotBlank(),
                    SecureItem(
                        id = account.id, itemType = VaultItemKind.TOTP, title = account.name, notes = account.accountName.takeIf { it != account.name }.orEmpty(),
                        itemData = JSONObject().put("secret", account.sharedSecret).toString(),
                        mdbxDatabaseId = (source as? DatabaseLocation.MdbxLocation)?.databaseId,
                    ),
                    clipboard, context, onToggle, selecting, onOpen, periodStart, periodStart + SteamCodeState.PERIOD,
                    settings, dao, remember(account.id) { mutableStateOf(false) },
                ).drawCodeContent()
            }
        }
    }
}
