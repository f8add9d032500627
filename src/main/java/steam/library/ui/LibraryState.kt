package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import steam.library.InventorySnapshot
import steam.library.RalleDexUiState
import steam.library.SyncEvent
import steam.library.resolveCurrencyCode

internal fun readLibraryState(state: State<RalleDexUiState>): RalleDexUiState = state.value

/** The library state held by a screen state, or null when it holds something else. */
internal fun syncStateOf(state: State<*>): RalleDexUiState? = state.value as? RalleDexUiState

/** The selected account's library at a glance: its name, game count, playtime and value; tapping it runs [onRefresh], which opens the account page. */
@Composable
internal fun AccountSummary(
    accounts: List<Account>,
    selectedAccountId: Long?,
    snapshot: InventorySnapshot,
    syncState: RalleDexUiState?,
    onRefresh: () -> Unit,
) {
    val account = accounts.firstOrNull { it.id == selectedAccountId }
    Surface(onClick = onRefresh, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surfaceContainer) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(account?.name ?: snapshot.title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text("${stringResource(R.string.steam_library_games)} ${snapshot.gameCount} · ${formatPlaytime(snapshot.totalPlaytime)}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                if (snapshot.pricedGameCount > 0) {
                    Text(formatCurrency(resolveCurrencyCode(snapshot), snapshot.totalValue), style = MaterialTheme.typography.bodyMedium)
                }
            }
            if (syncState?.loadingLibrary == true) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            }
        }
    }
}

/** One entry of the achievement sync log: what happened and when. */
@Composable
internal fun SyncEventItem(event: SyncEvent) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(java.util.Date(event.at)), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        Text(event.message, color = if (event.isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)
    }
}
