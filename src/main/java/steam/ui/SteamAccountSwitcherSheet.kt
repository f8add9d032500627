/*
 * Renders a modal bottom sheet for choosing an account and a storage source. The caller passes in
 * all data and receives every decision back through callbacks. drawSheet shows one body out of
 * four: loading, error, empty or list. It always ends with the add-account card. Account rows
 * (drawAccountCard) and the add card (drawAddAccountCard) both use the shared drawSwitcherCard
 * layout. The only local state is the account whose action dialog is open: a row's overflow button
 * sets it, and the dialog's buttons clear it.
 */
package steam.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.account.Account
import app.components.SourceChip
import app.vault2.VaultItem
import notify.store.NotificationStore
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.DatabaseLocation.LocalLocation
import raltatix.ru.monica.steam.data.DatabaseLocation.MdbxLocation

/**
 * The sheet is composed whenever this function is called, so the caller decides visibility.
 * onDismiss fires on a swipe or outside tap, on the dialog's OK button, and just before
 * onAddAccount.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawSheet(
    accounts: List<Account>,
    selectedAccountId: Long?,
    storageSource: DatabaseLocation,
    mdbxDatabases: List<VaultItem>,
    showSheet: Boolean,
    pendingMessage: String?,
    onSelectStorageSource: (DatabaseLocation) -> Unit,
    onSelectAccount: (Long) -> Unit,
    onAddAccount: () -> Unit,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Account whose action dialog is open; null while no dialog is shown
    var selectedState by remember { mutableStateOf<Account?>(null) }
    // selectedState is a delegated property, so it cannot be smart-cast. Copying it into a local
    // val lets the dialog use the account as non-null inside its lambdas.
    val acct = selectedState
    if (acct != null) {
        // Both a dismiss request and Cancel only clear the local state, so the sheet stays open
        // underneath.
        val dismissAction: () -> Unit = { selectedState = null }
        AlertDialog(
            onDismissRequest = dismissAction,
            confirmButton = {
                TextButton(
                    onClick = {
                        NotificationStore.getInstance().markHandled(acct.id)
                        selectedState = null
                        onDismiss()
                    },
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedState = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(stringResource(R.string.sc_account_action_dialog_title))
            },
            text = {
                Text(stringResource(R.string.sc_account_action_dialog_message))
            },
        )
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        tonalElevation = 0.dp,
    ) {
        Text(
            text = stringResource(R.string.sc_account_picker_sheet_title),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        // The source chips appear only when at least one MDBX database is passed in. With an empty
        // list, no chips are drawn and the source cannot be changed from this sheet.
        if (mdbxDatabases.isNotEmpty()) {
            Text(
                text = stringResource(R.string.sc_account_db_section_mdbx),
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The local chip always comes first with a fixed key. Each database chip after it
                // is keyed by VaultItem.id, which keeps chip state stable when the list changes.
                item(key = "local") {
                    SourceChip(
                        selected = storageSource is LocalLocation,
                        onClick = { onSelectStorageSource(LocalLocation.INSTANCE) },
                        label = stringResource(R.string.sc_account_db_local),
                        icon = Icons.Default.PhoneAndroid,
                    )
                }
                items(mdbxDatabases, key = VaultItem::id) { item ->
                    val selected = storageSource is MdbxLocation && storageSource.databaseId == item.id
                    SourceChip(
                        selected = selected,
                        onClick = { onSelectStorageSource(MdbxLocation(item.id)) },
                        label = item.name.ifBlank { "MDBX" },
                        icon = Icons.Default.Storage,
                        iconTint = Color(0xFF22C55E),
                    )
                }
            }
        }
        // A local copy lets the compiler treat the message as a non-null String inside the
        // supportingContent lambda after the isNullOrBlank check.
        val msg = pendingMessage
        // The branch order sets priority. When showSheet is true, the spinner wins over any
        // message or accounts. Otherwise a non-blank message shows the failure row with a retry
        // button, then comes the empty text, and finally the list. Example: showSheet false,
        // pendingMessage "  " and no accounts gives the empty text, because blank messages are
        // ignored.
        if (showSheet) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 112.dp)
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                CircularProgressIndicator(Modifier.padding(top = 28.dp))
            }
        } else if (!msg.isNullOrBlank()) {
            ListItem(
                headlineContent = {
                    Text(stringResource(R.string.sc_account_load_failed))
                },
                supportingContent = {
                    Text(
                        text = msg,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                },
                trailingContent = {
                    IconButton(onClick = onRefresh) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
        } else if (accounts.isEmpty()) {
            Text(
                text = stringResource(R.string.sc_account_picker_sheet_empty),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 28.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            // The list is capped at 520dp, and longer account lists scroll inside it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 520.dp),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Rows are keyed by account id. A row is marked selected only when
                // selectedAccountId is non-null and equal, so a null selection checks nothing.
                items(accounts, key = Account::id) { account ->
                    val selected = selectedAccountId != null && account.id == selectedAccountId
                    // Positional arguments: the first lambda selects the account, and the second
                    // stores it as selectedState, which opens the action dialog.
                    drawAccountCard(
                        account,
                        selected,
                        { onSelectAccount(account.id) },
                        { selectedState = account },
                    )
                }
            }
        }

        // The sheet is dismissed before onAddAccount runs.
        drawAddAccountCard(
            onAdd = {
                onDismiss()
                onAddAccount()
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    }
}

/** Account row; [onDelete] opens the action dialog for this account. */
@Composable
private fun drawAccountCard(
    account: Account,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onDelete: () -> Unit,
) {
    // The title falls back from a non-blank title to a non-blank subtitle, then to detail, even if
    // detail is blank. For example, title "" and subtitle "Main" gives the title "Main".
    val title = account.title.takeIf { it.isNotBlank() }
        ?: account.subtitle.takeIf { it.isNotBlank() }
        ?: account.detail
    // The subtitle line joins the online label (online accounts only), subtitle and detail. Blanks
    // are dropped and duplicates removed first. Example: an online account with subtitle "Main"
    // and detail "Main" gives the online label, then " · Main". The subtitle can repeat the title
    // when the title fell back to it.
    val subtitleLine = listOf(
        if (account.isOnline) stringResource(R.string.sc_account_menu_online) else "",
        account.subtitle,
        account.detail,
    ).filter { it.isNotBlank() }.distinct().joinToString(" · ")
    drawSwitcherCard(
        title = title,
        subtitle = subtitleLine,
        leading = { AccountAvatar(account, 48.dp) },
        trailing = {
            when {
                // Branches are checked in order. An online account always shows the overflow
                // button and never the check mark, even when it is selected. The check mark
                // appears only for a selected account that is offline.
                account.isOnline -> {
                    IconButton(onClick = onDelete) {
                        Icon(Icons.Default.MoreVert, contentDescription = null)
                    }
                }
                isSelected -> Icon(
                    Icons.Default.Check,
                    contentDescription = stringResource(R.string.sc_account_selected),
                    tint = MaterialTheme.colorScheme.primary,
                )
                else -> Unit
            }
        },
        onClick = onSelect,
    )
}

/** "Add account" entry point at the bottom of the sheet. */
@Composable
private fun drawAddAccountCard(
    onAdd: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This card reuses the account card layout, with a fixed title, hint, add icon and chevron.
    drawSwitcherCard(
        title = stringResource(R.string.sc_account_add),
        subtitle = stringResource(R.string.sc_account_add_hint),
        leading = { Icon(Icons.Default.Add, contentDescription = null) },
        trailing = { Icon(Icons.Default.ChevronRight, contentDescription = null) },
        onClick = onAdd,
        modifier = modifier,
    )
}

/** Clickable card: leading content, one-line title and optional subtitle, trailing content. */
@Composable
private fun drawSwitcherCard(
    title: String,
    subtitle: String,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Surface with onClick makes the whole card one tap target, and its minimum height keeps cards
    // the same size when the subtitle is hidden.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 72.dp),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leading()
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = title,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                // A blank subtitle is omitted entirely, so the card shows only its title line.
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            trailing()
        }
    }
}
