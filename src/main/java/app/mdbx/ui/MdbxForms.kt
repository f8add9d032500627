package app.mdbx.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.R
import app.backup.ItemSnapshot
import app.backup.OneDriveAccountSession
import app.backup.WebDavHelper
import app.vault.MdbxKeyFileSelection
import app.vault.MdbxViewModel
import app.vault.VaultViewModel
import app.vault2.MdbxOpenMode
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Where the WebDAV connection test stands. */
sealed class ConnectionState {
    object Idle : ConnectionState()
    object Connecting : ConnectionState()
    object Connected : ConnectionState()
    data class Error(val message: String) : ConnectionState()
}

@Composable
private fun SecretField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    enabled: Boolean = true,
    visible: Boolean = false,
    onVisibleChange: ((Boolean) -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        enabled = enabled,
        singleLine = true,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        trailingIcon = onVisibleChange?.let {
            {
                IconButton(onClick = { it(!visible) }) {
                    Icon(if (visible) Icons.Default.VisibilityOff else Icons.Default.Visibility, contentDescription = null)
                }
            }
        },
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * WebDAV server, account and password, and the connect button. Connecting tests the account
 * (VaultViewModel.importVault), saves the config on success and lists the root folder.
 */
@Composable
fun ConnectionForm(
    scope: CoroutineScope,
    viewModel: VaultViewModel,
    helper: WebDavHelper,
    serverUrl: String,
    onServerUrlChange: (String) -> Unit,
    connectionState: ConnectionState,
    onConnectionStateChange: (ConnectionState) -> Unit,
    onSelectedItemChange: (ItemSnapshot?) -> Unit,
    candidateFiles: List<ItemSnapshot>,
    onCandidateFilesChange: (List<ItemSnapshot>) -> Unit,
    username: String,
    onUsernameChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    passwordVisible: Boolean,
    onPasswordVisibleChange: (Boolean) -> Unit,
) {
    // Any edit makes an earlier test result stale.
    fun edited() {
        onConnectionStateChange(ConnectionState.Idle)
        onSelectedItemChange(null)
        if (candidateFiles.isNotEmpty()) onCandidateFilesChange(emptyList())
    }
    // A test result whose fields were edited meanwhile is dropped, leaving the status the edit set.
    val fields = rememberUpdatedState(Triple(serverUrl, username, password))
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.mdbx_webdav_card_title), style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(
            value = serverUrl,
            onValueChange = { onServerUrlChange(it); edited() },
            label = { Text(stringResource(R.string.serverUrlLabel)) },
            placeholder = { Text("https://example.com/webdav") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = username,
            onValueChange = { onUsernameChange(it); edited() },
            label = { Text(stringResource(R.string.accountFieldLabel)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        SecretField(password, { onPasswordChange(it); edited() }, stringResource(R.string.secretFieldLabel), true, passwordVisible, onPasswordVisibleChange)
        Button(
            onClick = {
                onConnectionStateChange(ConnectionState.Connecting)
                val tested = Triple(serverUrl, username, password)
                scope.launch {
                    val result = viewModel.importVault(serverUrl, username, password)
                    if (fields.value != tested) return@launch
                    result.fold(
                        onSuccess = {
                            helper.onConnected(serverUrl, username, password)
                            val listed = viewModel.loadRemoteList(serverUrl, username, password, "")
                            if (fields.value != tested) return@launch
                            onCandidateFilesChange(listed)
                            onConnectionStateChange(ConnectionState.Connected)
                        },
                        onFailure = { onConnectionStateChange(ConnectionState.Error(it.message ?: "Unknown error")) },
                    )
                }
            },
            enabled = serverUrl.isNotBlank() && username.isNotBlank() && password.isNotBlank() &&
                connectionState !is ConnectionState.Connecting,
            modifier = Modifier.fillMaxWidth(),
        ) {
            if (connectionState is ConnectionState.Connecting) {
                CircularProgressIndicator(Modifier.size(18.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
            }
            Text(stringResource(R.string.mdbx_webdav_connect))
        }
        when (connectionState) {
            is ConnectionState.Error -> Text(connectionState.message, color = MaterialTheme.colorScheme.error)
            ConnectionState.Connected -> Text(stringResource(R.string.onedrive_status_connected), color = MaterialTheme.colorScheme.primary)
            else -> Unit
        }
    }
}

/** Folders and .mdbx files of the current WebDAV folder; a folder opens, a file is selected. */
@Composable
fun RemoteFileBrowser(
    onOpenDirectory: (String) -> Unit,
    connectionState: ConnectionState,
    files: List<ItemSnapshot>,
    currentPath: String,
    selectedItem: ItemSnapshot?,
    onSelectedItemChange: (ItemSnapshot?) -> Unit,
    isLoading: Boolean,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(currentPath.ifEmpty { "/" }, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            if (currentPath.isNotEmpty()) {
                IconButton(onClick = { onOpenDirectory(parentPath(currentPath)) }, enabled = !isLoading) {
                    OneDriveLocationPanelSingletons.lambda3()
                }
            }
            IconButton(onClick = { onOpenDirectory(currentPath) }, enabled = !isLoading && connectionState is ConnectionState.Connected) {
                OneDriveLocationPanelSingletons.lambda4()
            }
        }
        if (isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        } else {
            val visible = files.filter { it.isFolder || it.name.endsWith(".mdbx", ignoreCase = true) }
            if (visible.isEmpty()) {
                Text(stringResource(R.string.mdbx_webdav_empty), modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            visible.forEach { item ->
                val selected = selectedItem?.path == item.path
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { if (item.isFolder) { onSelectedItemChange(null); onOpenDirectory(item.path) } else onSelectedItemChange(item) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        if (item.isFolder) Icons.Default.Folder else Icons.Default.Description,
                        contentDescription = null,
                        tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.width(12.dp))
                    Text(item.name, color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                }
            }
        }
    }
}

private fun parentPath(path: String): String = path.trimEnd('/').substringBeforeLast('/', "")

/** Engine choice, credentials and key file for opening a remote MDBX database. */
@Composable
fun UnlockOptions(
    storageEngine: StorageEngine,
    onStorageEngineChange: (StorageEngine) -> Unit,
    needsPassword: Boolean,
    needsKeyFile: Boolean,
    keyFilePicker: ActivityResultLauncher<Array<String>>,
    keyFileCreator: ActivityResultLauncher<String>,
    masterPassword: String,
    onMasterPasswordChange: (String) -> Unit,
    confirmation: String,
    onConfirmationChange: (String) -> Unit,
    unlockMode: UnlockMethod,
    onUnlockModeChange: (UnlockMethod) -> Unit,
    keyFile: MdbxKeyFileSelection?,
    keyFileMessage: String?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        EngineSelector(storageEngine, onStorageEngineChange, true)
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.mdbx_unlock_credentials), style = MaterialTheme.typography.titleMedium)
                MdbxPasswordFields(masterPassword, onMasterPasswordChange, confirmation, onConfirmationChange, needsPassword)
                if (storageEngine == StorageEngine.KOTLIN_MDBX1) {
                    MasterKeyModeSelector(unlockMode, onUnlockModeChange, true)
                    MdbxKeyFileSection(
                        keyFile,
                        keyFileMessage,
                        needsKeyFile,
                        { keyFilePicker.launch(arrayOf("*/*")) },
                        { keyFileCreator.launch("monica-mdbx.key") },
                        true,
                    )
                }
            }
        }
    }
}

/** Label of the open button: a spinner while the open runs. */
@Composable
fun RowScope.OpenButtonContent(state: VaultViewModel.LoadState) {
    if (state is VaultViewModel.LoadState.Loading) {
        CircularProgressIndicator(Modifier.size(18.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.mdbx_opening))
    } else {
        Text(stringResource(R.string.mdbx_open))
    }
}

/** The error of the last open, if it failed. */
@Composable
fun VaultOperationStatus(state: VaultViewModel.LoadState) {
    if (state is VaultViewModel.LoadState.Error) {
        Text(state.message, color = MaterialTheme.colorScheme.error)
    }
}

/** The error of the last MDBX open, if it failed. */
@Composable
fun MdbxOperationStatus(state: MdbxViewModel.OperationState) {
    if (state is MdbxViewModel.OperationState.Error) {
        Text(state.message, color = MaterialTheme.colorScheme.error)
    }
}

/** The error of the last create, if it failed. */
@Composable
fun CreateStatusMessage(state: MdbxViewModel.CreateStatus) {
    if (state is MdbxViewModel.CreateStatus.Error) {
        Text(state.message, color = MaterialTheme.colorScheme.error)
    }
}

/** KOTLIN_MDBX1 or RUST_MDBX2; the Rust engine opens with the master password only. */
@Composable
fun EngineSelector(engine: StorageEngine, onEngineChange: (StorageEngine) -> Unit, enabled: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.mdbx_engine_title), style = MaterialTheme.typography.titleSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            StorageEngine.entries.forEach { option ->
                FilterChip(
                    selected = engine == option,
                    onClick = { onEngineChange(option) },
                    enabled = enabled,
                    label = {
                        Text(stringResource(if (option == StorageEngine.RUST_MDBX2) R.string.mdbx_engine_rust else R.string.mdbx_engine_kotlin))
                    },
                )
            }
        }
    }
}

/** Master password and its confirmation; disabled when the unlock mode needs no password. */
@Composable
fun MdbxPasswordFields(
    password: String,
    onPasswordChange: (String) -> Unit,
    confirmation: String,
    onConfirmationChange: (String) -> Unit,
    enabled: Boolean,
) {
    val visible = remember { mutableStateOf(false) }
    VaultComponentsSingletons.noticeText()
    SecretField(password, onPasswordChange, stringResource(R.string.mdbx_master_password), enabled, visible.value) { visible.value = it }
    SecretField(confirmation, onConfirmationChange, stringResource(R.string.confirm_password_label), enabled, visible.value)
    if (enabled && confirmation.isNotEmpty() && confirmation != password) {
        Text(stringResource(R.string.passwords_do_not_match), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun PasswordFields(
    password: String,
    onPasswordChange: (String) -> Unit,
    confirmation: String,
    onConfirmationChange: (String) -> Unit,
    enabled: Boolean,
) = MdbxPasswordFields(password, onPasswordChange, confirmation, onConfirmationChange, enabled)

/** How the database is unlocked: password, key file, or both (key files need KOTLIN_MDBX1). */
@Composable
fun MasterKeyModeSelector(selected: UnlockMethod, onSelect: (UnlockMethod) -> Unit, supportsKeyFile: Boolean) {
    VaultComponentsSingletons.unlockModeLabel()
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(UnlockMethod.MASTER_PASSWORD, UnlockMethod.KEY_FILE, UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE).forEach { mode ->
            FilterChip(
                selected = selected == mode,
                onClick = { onSelect(mode) },
                enabled = supportsKeyFile || mode == UnlockMethod.MASTER_PASSWORD,
                label = {
                    Text(
                        stringResource(
                            when (mode) {
                                UnlockMethod.KEY_FILE -> R.string.mdbx_unlock_key_file
                                UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE -> R.string.mdbx_unlock_both
                                else -> R.string.mdbx_unlock_password
                            },
                        ),
                    )
                },
            )
        }
    }
}

/** The create form's selector: locked to the master password when rustOnly. */
@Composable
fun UnlockModeSelector(selected: UnlockMethod, onSelect: (UnlockMethod) -> Unit, rustOnly: Boolean, enabled: Boolean) {
    MasterKeyModeSelector(selected, { if (enabled) onSelect(it) }, !rustOnly)
}

/** The loaded key file (name and fingerprint) with buttons to pick one or generate a new one. */
@Composable
fun MdbxKeyFileSection(
    keyFile: MdbxKeyFileSelection?,
    error: String?,
    required: Boolean,
    onPick: () -> Unit,
    onGenerate: () -> Unit,
    enabled: Boolean,
) {
    if (!required) return
    Row(verticalAlignment = Alignment.CenterVertically) {
        VaultComponentsSingletons.smallSpacer()
        Spacer(Modifier.width(8.dp))
        Text(
            keyFile?.let { "${it.name} · ${it.shortFingerprint}" } ?: stringResource(R.string.mdbx_key_file_none),
            modifier = Modifier.weight(1f),
        )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedButton(onClick = onPick, enabled = enabled, content = VaultComponentsSingletons.selectButtonLabel)
        OutlinedButton(onClick = onGenerate, enabled = enabled, content = VaultComponentsSingletons.generateButtonLabel)
    }
    error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
}

@Composable
fun KeyFileSection(
    keyFile: MdbxKeyFileSelection?,
    error: String?,
    required: Boolean,
    onPick: () -> Unit,
    onGenerate: () -> Unit,
    enabled: Boolean,
) = MdbxKeyFileSection(keyFile, error, required, onPick, onGenerate, enabled)

/** Engine and open mode of a new database. */
@Composable
fun DatabaseTypeSelector(
    type: StorageEngine,
    onTypeChange: (StorageEngine) -> Unit,
    locked: Boolean,
    storageMode: MdbxOpenMode,
    onStorageModeChange: (MdbxOpenMode) -> Unit,
) {
    EngineSelector(type, onTypeChange, !locked)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        MdbxOpenMode.entries.forEach { mode ->
            FilterChip(selected = storageMode == mode, onClick = { onStorageModeChange(mode) }, label = { Text(mode.name) })
        }
    }
}

@Composable
fun DatabaseNameField(name: String, onNameChange: (String) -> Unit) {
    OutlinedTextField(
        value = name,
        onValueChange = onNameChange,
        label = { Text(stringResource(R.string.mdbx_database_name)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The OneDrive path without the drive root prefix, for the row subtitle. */
fun formatOneDriveEntryPath(path: String): String = path.removePrefix("/drive/root:").ifEmpty { "/" }

/** Sign-in card and the folder list of the signed-in OneDrive account. */
@Composable
fun OneDriveBrowserSection(
    account: OneDriveAccountSession?,
    isSigningIn: Boolean,
    accountTitle: String,
    statusText: String,
    hasError: Boolean,
    errorText: String?,
    onSignIn: () -> Unit,
    listTitle: String,
    currentPath: String,
    isLoadingFolder: Boolean,
    entries: List<ItemSnapshot>,
    parentFolderLabel: String,
    onNavigateUp: () -> Unit,
    onRefresh: () -> Unit,
    entryFilter: (ItemSnapshot) -> Boolean,
    isEntrySelected: (ItemSnapshot) -> Boolean,
    entryIcon: (ItemSnapshot) -> ImageVector,
    entrySubtitle: (ItemSnapshot) -> String,
    onEntryClick: (ItemSnapshot) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OneDriveLocationPanelSingletons.lambda2()
            Column(Modifier.weight(1f)) {
                Text(accountTitle, style = MaterialTheme.typography.titleMedium)
                account?.let { Text(it.displayName.ifBlank { it.username }, style = MaterialTheme.typography.bodySmall) }
                Text(statusText, color = if (hasError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Button(onClick = onSignIn, enabled = !isSigningIn) {
                Text(stringResource(if (account == null) R.string.onedrive_sign_in else R.string.onedrive_switch_account))
            }
        }
        errorText?.let { Text(it, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = MaterialTheme.colorScheme.error) }
    }
    if (account == null) return
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Row(Modifier.fillMaxWidth().padding(end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                LocationTitleText(listTitle)()
                Text(formatOneDriveEntryPath(currentPath), modifier = Modifier.padding(horizontal = 12.dp), style = MaterialTheme.typography.bodySmall)
            }
            IconButton(onClick = onNavigateUp, enabled = currentPath.isNotEmpty() && !isLoadingFolder) {
                OneDriveLocationPanelSingletons.lambda3()
            }
            IconButton(onClick = onRefresh, enabled = !isLoadingFolder) {
                OneDriveLocationPanelSingletons.lambda4()
            }
        }
        if (isLoadingFolder) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        } else {
            val shown = entries.filter(entryFilter)
            if (currentPath.isNotEmpty()) {
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = onNavigateUp).padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Default.Folder, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    Spacer(Modifier.width(12.dp))
                    Text(parentFolderLabel)
                }
            }
            if (shown.isEmpty()) {
                Text(stringResource(R.string.mdbx_webdav_empty), modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            shown.forEach { entry ->
                val selected = isEntrySelected(entry)
                Row(
                    Modifier.fillMaxWidth().clickable { onEntryClick(entry) }.padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(entryIcon(entry), contentDescription = null, tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(entry.name, color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface)
                        Text(entrySubtitle(entry), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
            }
        }
    }
}
