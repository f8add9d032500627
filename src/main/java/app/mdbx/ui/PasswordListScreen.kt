package app.mdbx.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.R
import app.availability.Availability
import app.backup.KeePassWriteBack
import app.ui.components.UnifiedCategoryFilterChipMenuDropdown
import app.vault2.PasswordEntry
import app.vault.PasswordViewModel
import app.vault.VaultFilter
import kotlinx.coroutines.launch
import raltatix.ru.monica.data.PasswordDatabase

/**
 * The vault's password list (Settings → 数据管理 → 密码库): [PasswordViewModel.entries] with its
 * search and its category chip, whose menu ([UnifiedCategoryFilterChipMenuDropdown]) sets the view model's
 * [VaultFilter] (kept as the last filter); tapping an entry shows its secret as the entry's source gives it
 * ([PasswordViewModel.getEntryDetails]); its edit button changes its title, username and password
 * ([KeePassWriteBack.edit], which writes the change back into the .kdbx file of an entry that came from one,
 * and marks an entry of a cloud vault for its upload).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordListScreen(passwordViewModel: PasswordViewModel, onNavigateBack: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val entries by passwordViewModel.entries.collectAsState(emptyList())
    var query by remember { mutableStateOf(passwordViewModel.currentQuery) }
    var secrets by remember { mutableStateOf(emptyMap<Long, String>()) }
    var editing by remember { mutableStateOf<PasswordEntry?>(null) }
    val filter by passwordViewModel.refreshFlow.collectAsState()
    val vaults by remember { PasswordDatabase.getInstance(context).miveraVaultDao().getAllVaults() }.collectAsState(emptyList())
    var filtering by remember { mutableStateOf(false) }
    // An edit's save goes on after the page is left (the view model outlives it).
    val scope = passwordViewModel.viewModelScope
    Column(modifier) {
        TopAppBar(
            title = { Text(stringResource(R.string.password_list_title)) },
            navigationIcon = {
                IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigationIconDescription)) }
            },
        )
        OutlinedTextField(
            query, { query = it; passwordViewModel.setSearchQuery(it) }, Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            label = { Text(stringResource(R.string.password_list_search)) },
            singleLine = true,
        )
        val filters = categoryFilters.map { (choice, label) -> choice to stringResource(label) } +
            (listOf(VaultFilter.MiveraVault to stringResource(R.string.password_filter_cloud)) + vaults.map { VaultFilter.MiveraVault(it.id) to it.email }).takeIf { vaults.isNotEmpty() }.orEmpty()
        Box(Modifier.padding(horizontal = 16.dp)) {
            FilterChip(
                filter != VaultFilter.AllItems, { filtering = true },
                label = { Text(filters.firstOrNull { it.first == filter }?.second ?: (filter as? VaultFilter.Folder)?.folderId.orEmpty()) },
                trailingIcon = { Icon(Icons.Default.ArrowDropDown, null) },
            )
            UnifiedCategoryFilterChipMenuDropdown(filtering, { filtering = false }) {
                filters.forEach { (choice, label) ->
                    DropdownMenuItem({ Text(label) }, { filtering = false; PasswordViewModel.applyFilterAccess(passwordViewModel, choice, true) })
                }
            }
        }
        if (entries.isEmpty()) Text(stringResource(R.string.password_list_empty), Modifier.padding(24.dp))
        LazyColumn {
            items(entries, key = { it.id }) { entry ->
                ListItem(
                    headlineContent = { Text(entry.title) },
                    supportingContent = { Text(secrets[entry.id] ?: entry.username) },
                    modifier = Modifier.clickable { secrets = secrets + (entry.id to secretText(context, passwordViewModel.getEntryDetails(entry))) },
                    trailingContent = { TextButton(onClick = { editing = entry }) { Text(stringResource(R.string.password_list_edit)) } },
                )
            }
        }
    }
    editing?.let { entry ->
        val fields = remember(entry) { mutableStateOf(listOf(entry.title, entry.username, passwordViewModel.decryptStoredSensitiveValue(entry.password))) }
        AlertDialog(
            onDismissRequest = { editing = null },
            title = { Text(stringResource(R.string.password_list_edit_title)) },
            text = {
                Column {
                    listOf(R.string.password_list_field_title, R.string.password_list_field_username, R.string.password).forEachIndexed { i, label ->
                        OutlinedTextField(fields.value[i], { v -> fields.value = fields.value.toMutableList().also { it[i] = v } }, label = { Text(stringResource(label)) }, singleLine = true)
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    val (title, username, password) = fields.value
                    editing = null
                    scope.launch {
                        val saved = runCatching { KeePassWriteBack.edit(context, entry, title, username, password) }
                        Toast.makeText(context, saved.fold({ context.getString(R.string.password_list_saved) }, { context.getString(R.string.password_list_save_failed, it.message) }), Toast.LENGTH_LONG).show()
                    }
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { editing = null }) { Text(stringResource(R.string.cancel)) } },
        )
    }
}

/** The chip menu's categories before the cloud vaults. */
private val categoryFilters = listOf(
    VaultFilter.AllItems to R.string.password_filter_all, VaultFilter.Favorites to R.string.password_filter_favorites,
    VaultFilter.Login to R.string.password_filter_logins, VaultFilter.Card to R.string.password_filter_cards,
    VaultFilter.Identity to R.string.password_filter_identities, VaultFilter.SecureNote to R.string.password_filter_notes,
    VaultFilter.Ssh to R.string.password_filter_ssh, VaultFilter.Unfiled to R.string.password_filter_unfiled,
)

private fun secretText(context: Context, secret: Availability): String = when (secret) {
    is Availability.Available -> secret.value
    Availability.Absent -> context.getString(R.string.password_list_no_secret)
    Availability.Unsupported -> context.getString(R.string.password_list_unsupported)
    is Availability.Unreadable -> context.getString(R.string.password_list_unreadable)
}
