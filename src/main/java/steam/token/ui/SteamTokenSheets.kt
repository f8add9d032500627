package steam.token.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.components.MonicaModalBottomSheet
import raltatix.ru.monica.steam.data.DatabaseLocation

/** A place the Steam page can read its accounts from: the local database or an MDBX vault, with the name shown for it. */
data class SteamTokenWorkspaceEntry(
    val location: DatabaseLocation,
    val name: String,
)

/** The sheet choosing where the Steam page reads its accounts from; the current place is checked. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SourcePickerSheet(
    showPanel: Boolean,
    onDismiss: () -> Unit,
    selectedSource: DatabaseLocation?,
    entries: List<SteamTokenWorkspaceEntry>,
    onSourceSelected: (DatabaseLocation) -> Unit,
) {
    if (!showPanel) return
    MonicaModalBottomSheet(onDismissRequest = onDismiss) {
        Text(stringResource(R.string.steam_token_source_title), modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp), style = MaterialTheme.typography.titleLarge)
        LazyColumn {
            items(entries, key = { it.location.toString() }) { entry ->
                ListItem(
                    headlineContent = { Text(entry.name) },
                    trailingContent = if (entry.location == selectedSource) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else {
                        null
                    },
                    modifier = Modifier.fillMaxWidth().clickable { onSourceSelected(entry.location) }.padding(horizontal = 8.dp),
                )
            }
        }
    }
}

/**
 * The section menu of the Steam page: the sections to switch to (chat opens through its own
 * callback), then the actions on the current section and the page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SectionMenuSheet(
    showPanel: Boolean,
    onDismiss: () -> Unit,
    selectedSection: TokenSection,
    bottomNavHeight: Int,
    cardHorizontalMargin: Int,
    onSelectSection: (TokenSection) -> Unit,
    onSyncSection: () -> Unit,
    onMarkSeen: () -> Unit,
    onViewArchive: () -> Unit,
    onAccountResult: () -> Unit,
    historyTabVisible: Boolean,
    onOpenSteamInviteImport: () -> Unit,
) {
    if (!showPanel) return
    MonicaModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = cardHorizontalMargin.dp, end = cardHorizontalMargin.dp, bottom = bottomNavHeight.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            TokenSection.entries.forEach { section ->
                ListItem(
                    headlineContent = { Text(stringResource(sectionTitle(section))) },
                    trailingContent = if (section == selectedSection) {
                        { Icon(Icons.Default.Check, contentDescription = null) }
                    } else {
                        null
                    },
                    modifier = Modifier.fillMaxWidth().clickable { onSelectSection(section) },
                )
            }
            HorizontalDivider()
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onSyncSection) { Text(stringResource(R.string.steam_token_section_sync)) }
                TextButton(onClick = onMarkSeen) { Text(stringResource(R.string.steam_token_mark_seen)) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (historyTabVisible) TextButton(onClick = onViewArchive) { Text(stringResource(R.string.steam_token_archive)) }
                TextButton(onClick = onAccountResult) { Text(stringResource(R.string.steam_token_account_result)) }
                TextButton(onClick = onOpenSteamInviteImport) { Text(stringResource(R.string.steam_token_invite_import)) }
            }
        }
    }
}

internal fun sectionTitle(section: TokenSection): Int = when (section) {
    TokenSection.CODE -> R.string.steam_token_section_code
    TokenSection.CONFIRMATIONS -> R.string.steam_token_section_confirmations
    TokenSection.FRIENDS -> R.string.steam_token_section_friends
    TokenSection.CHAT -> R.string.steam_token_section_chat
    TokenSection.NOTIFICATIONS -> R.string.steam_token_section_notifications
    TokenSection.TRADE_OFFERS -> R.string.steam_token_section_trade_offers
    TokenSection.INVENTORY -> R.string.steam_token_section_inventory
    TokenSection.MARKET -> R.string.steam_token_section_market
}
