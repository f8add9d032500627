package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.mdbx.ui.LocalMdbxItem
import app.mdbx.ui.MdbxLocalCreateScreen
import app.mdbx.ui.MdbxLocalOpenComposables
import app.mdbx.ui.MdbxOneDriveOpenScreen
import app.mdbx.ui.OneDriveMdbxItem
import app.mdbx.ui.WebDavMdbxItem
import app.vault.VaultViewModel
import app.vault.openVault
import app.vault2.StorageType
import kotlinx.coroutines.launch
import raltatix.ru.monica.data.PasswordDatabase

/**
 * The MDBX hub: the registered MDBX databases counted by where they live (this device, WebDAV,
 * OneDrive), each place opening its databases and offering to create a new one there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MdbxScreen(
    viewModel: VaultViewModel,
    title: String?,
    subtitle: String?,
    onNavigateBack: () -> Unit,
    onCreateLocal: () -> Unit,
    onOpenLocal: () -> Unit,
    onCreateWebDav: () -> Unit,
    onOpenWebDav: () -> Unit,
    onCreateOneDrive: () -> Unit,
    onOpenOneDrive: () -> Unit,
    embedded: Boolean,
    showBackButton: Boolean,
) {
    val context = LocalContext.current
    val databases by remember(context) { PasswordDatabase.getInstance(context).databaseDao().observeAll() }
        .collectAsState(emptyList())
    val counts = databases.groupingBy { it.storageType }.eachCount()
    MdbxPage(title ?: stringResource(R.string.mdbx_hub_title), if (showBackButton && !embedded) onNavigateBack else null) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding) {
            if (subtitle != null) {
                item { Text(subtitle, modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant) }
            }
            item { LocalMdbxItem((counts[StorageType.LOCAL_INTERNAL] ?: 0) + (counts[StorageType.LOCAL_EXTERNAL] ?: 0), onOpenLocal) }
            item { CreateRow(onCreateLocal) }
            item { WebDavMdbxItem(counts[StorageType.REMOTE_WEBDAV] ?: 0, onOpenWebDav) }
            item { CreateRow(onCreateWebDav) }
            item { OneDriveMdbxItem(counts[StorageType.REMOTE_ONEDRIVE] ?: 0, onOpenOneDrive) }
            item { CreateRow(onCreateOneDrive) }
        }
    }
}

/** The local MDBX databases: a tap opens one (unlocks it with its stored key). */
@Composable
fun MdbxOpenScreen(viewModel: VaultViewModel, onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val databases by remember(context) { PasswordDatabase.getInstance(context).databaseDao().observeAll() }
        .collectAsState(emptyList())
    val local = databases.filter { it.storageType == StorageType.LOCAL_INTERNAL || it.storageType == StorageType.LOCAL_EXTERNAL }
    MdbxPage(null, onNavigateBack) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding) {
            if (local.isEmpty()) {
                item { Text(stringResource(R.string.mdbx_no_local_databases), modifier = Modifier.padding(16.dp)) }
            }
            items(local, key = { it.id }) { entry ->
                Card(
                    onClick = { scope.launch { viewModel.openVault(entry.id) } },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
                ) {
                    ListItem(
                        leadingContent = MdbxLocalOpenComposables.openLambda4,
                        headlineContent = { Text(entry.name) },
                        supportingContent = { Text(entry.filePath) },
                    )
                }
            }
        }
    }
}

/** Creating a database on this device. */
@Composable
fun MdbxCreateScreen(viewModel: VaultViewModel, onNavigateBack: () -> Unit) {
    MdbxLocalCreateScreen(viewModel, onNavigateBack)
}

/** A database in the OneDrive folder: signing in and choosing the folder is the OneDrive page's. */
@Composable
fun MdbxOneDriveCreateScreen(viewModel: VaultViewModel, onNavigateBack: () -> Unit) {
    MdbxOneDriveOpenScreen(viewModel, onNavigateBack)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MdbxPage(title: String?, onNavigateBack: (() -> Unit)?, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = if (title != null) ({ Text(title) }) else MdbxLocalOpenComposables.openLambda1,
                navigationIcon = {
                    if (onNavigateBack != null) {
                        IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) }
                    }
                },
            )
        },
        content = content,
    )
}

@Composable
private fun CreateRow(onCreate: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onCreate) { Text(stringResource(R.string.mdbx_create_new)) }
    }
}
