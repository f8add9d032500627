package steam.token.ui

import androidx.compose.foundation.combinedClickable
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
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.ui.pull.PullToSearchState
import steam.code.SteamCodeState
import steam.ui.AccountAvatar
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
 * The CODE tab: one card per account with its current Steam Guard code and the time left. A tap
 * opens the account ([onOpen]), the copy button copies its code ([onCopy]); a long press starts
 * selecting, and while accounts are selected a tap toggles them and a bar offers select all,
 * move/copy ([onMoveSelected]), removal ([onRemoveSelected]) and leaving the selection.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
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
        LazyColumn(
            Modifier.fillMaxSize().nestedScroll(pullToSearchState.nestedScrollConnection),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(accounts, key = { it.id }) { account ->
                val code = codeState.codeOf(account)
                ElevatedCard(
                    Modifier.fillMaxWidth().combinedClickable(
                        onClick = { if (selecting) onToggle(account) else onOpen(account) },
                        onLongClick = { onToggle(account) },
                    ),
                ) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            if (selecting) Checkbox(account.id in selectedIds, { onToggle(account) })
                            AccountAvatar(account, 40.dp)
                            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                                Text(account.name, style = MaterialTheme.typography.titleMedium)
                                Text(account.accountName, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                            Text(code.ifBlank { "-----" }, style = MaterialTheme.typography.headlineSmall, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.Bold)
                            IconButton(onClick = { onCopy(account) }, enabled = code.isNotBlank()) {
                                Icon(Icons.Default.ContentCopy, stringResource(R.string.code_clip_label))
                            }
                        }
                        CodeTimeLeftIndicator(progress = { codeState.progress }, modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}
