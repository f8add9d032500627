package steam.token.ui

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
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.ui.pull.PullToSearchState
import confirmation.risk.Level
import confirmation.risk.RiskAnalyzer
import steam.SteamConfirmation
import steam.ui.EmptyState
import steam.viewmodel.SteamConfirmationHistoryEntry

/**
 * The CONFIRMATIONS tab of the Steam page: [account]'s pending mobile confirmations, each with its
 * risk, a check box for answering several at once, and allow/reject buttons; then the ones answered
 * from this device. A high-risk confirmation is answered through [onRequestAction] (the page asks
 * first); the others at once through [onAccept] / [onReject]. [onAcceptAll] allows the checked ones.
 */
@Composable
internal fun SteamConfirmationsContent(
    account: Account,
    accounts: List<Account>,
    confirmations: List<SteamConfirmation>,
    isLoading: Boolean,
    error: String?,
    history: List<SteamConfirmationHistoryEntry>,
    isSearching: Boolean,
    pullToSearchState: PullToSearchState,
    busyIds: Set<String>,
    onAccept: (SteamConfirmation) -> Unit,
    onReject: (SteamConfirmation) -> Unit,
    onAcceptAll: (Set<String>) -> Unit,
    onRefresh: () -> Unit,
    onRetry: () -> Unit,
    onRequestAction: (SteamConfirmation, Boolean) -> Unit,
) {
    // Checked ids of confirmations still listed; an answered one drops out by itself.
    var checked by remember(account.id) { mutableStateOf(emptySet<String>()) }
    val selected = checked.filterTo(mutableSetOf()) { id -> confirmations.any { it.id == id } }

    fun answer(confirmation: SteamConfirmation, accept: Boolean) {
        if (RiskAnalyzer.assess(confirmation).level == Level.HIGH) {
            onRequestAction(confirmation, accept)
        } else if (accept) {
            onAccept(confirmation)
        } else {
            onReject(confirmation)
        }
    }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                account.name,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
            if (selected.isNotEmpty()) {
                Button(onClick = { onAcceptAll(selected) }) {
                    Text(stringResource(R.string.steam_confirmations_accept_selected, selected.size))
                }
            }
            IconButton(onClick = onRefresh, enabled = !isLoading) {
                Icon(Icons.Default.Refresh, stringResource(R.string.refresh))
            }
        }
        when {
            isLoading && confirmations.isEmpty() ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            error != null && confirmations.isEmpty() ->
                Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    EmptyState(error)
                    TextButton(onClick = onRetry) { Text(stringResource(R.string.retry)) }
                }
            else -> LazyColumn(
                Modifier.fillMaxSize().nestedScroll(pullToSearchState.nestedScrollConnection),
                contentPadding = PaddingValues(bottom = 16.dp),
            ) {
                if (confirmations.isEmpty()) {
                    item { EmptyState(stringResource(R.string.steam_confirmations_empty), Modifier.padding(24.dp)) }
                }
                val row = LazyItemContent(
                    confirmations,
                    selected,
                    { confirmation ->
                        checked = if (confirmation.id in checked) checked - confirmation.id else checked + confirmation.id
                    },
                    // While confirmations are being answered, the others wait.
                    busyIds.isEmpty(),
                    mutableStateOf(busyIds.isNotEmpty()),
                )
                items(confirmations.size, key = { confirmations[it].id }) { index ->
                    row(this, index)
                    val confirmation = confirmations[index]
                    val busy = confirmation.id in busyIds
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.End) {
                        TextButton(onClick = { answer(confirmation, false) }, enabled = !busy) {
                            Text(stringResource(R.string.steam_confirmation_reject))
                        }
                        TextButton(onClick = { answer(confirmation, true) }, enabled = !busy) {
                            Text(stringResource(R.string.steam_confirmation_accept))
                        }
                    }
                }
                if (history.isNotEmpty() && !isSearching) {
                    item {
                        Text(
                            stringResource(R.string.steam_confirmations_history),
                            style = MaterialTheme.typography.titleSmall,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        )
                    }
                    items(history, key = { "history-${it.confirmation.id}-${it.answeredAt}" }) { entry ->
                        ListItem(
                            headlineContent = { Text(entry.confirmation.headline.ifBlank { entry.confirmation.type }) },
                            supportingContent = {
                                Text(stringResource(if (entry.accepted) R.string.steam_confirmation_accepted else R.string.steam_confirmation_rejected))
                            },
                        )
                    }
                }
            }
        }
    }
}
