package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.R
import app.backup.BackupFile
import app.backup.BackupScope
import app.backup.WebDavHelper
import app.vault2.BackupPreferences
import app.vault3.MigrationRepository
import app.vault3.VaultRow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import raltatix.ru.monica.data.PasswordDatabase
import repo.EntryRepository

/** A remote backup file as the WebDAV backup screen lists it. */
typealias WebDavFileInfo = BackupFile

/** A backup marked to be kept for good: its name carries the _permanent mark. */
val BackupFile.isMarked: Boolean get() = isPermanent

/**
 * The WebDAV backup page (NavPage.WEBDAV_BACKUP): server config, "back up now", and the list of
 * remote backups with mark / delete / restore. The small state accessors are shared with the
 * job and card classes that the page hands its states to.
 */
internal object BackupScreenHelpers {
    fun isLoading(state: MutableState<Boolean>): Boolean = state.value
    fun setLoading(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun isBackingUp(state: MutableState<Boolean>): Boolean = state.value
    fun setBackingUp(state: MutableState<Boolean>, value: Boolean) { state.value = value }
    fun getBackupFiles(state: MutableState<List<BackupFile>>): List<BackupFile> = state.value
    fun setBackupFiles(state: MutableState<List<BackupFile>>, files: List<BackupFile>) { state.value = files }
    fun setErrorMessage(state: MutableState<String?>, message: String?) { state.value = message }
    fun setLastBackupTime(state: MutableState<Long>, time: Long) { state.value = time }
    fun backupPreferences(state: MutableState<BackupPreferences>): BackupPreferences = state.value

    /** Lists the remote backups, newest first; on failure the list is empty and the message set. */
    suspend fun loadBackupFiles(helper: WebDavHelper, onResult: (List<BackupFile>, String?) -> Unit) {
        helper.listBackups().fold(
            onSuccess = { files -> onResult(files.sortedByDescending { it.modified }, null) },
            onFailure = { error -> onResult(emptyList(), error.message ?: error.toString()) },
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderSteamPanel(
        migrationRepository: MigrationRepository,
        vaultRow: VaultRow,
        onNavigateBack: () -> Unit,
        steamOnly: Boolean,
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val helper = remember(context) { WebDavHelper(context) }
        val entryRepository = remember(context) { EntryRepository(PasswordDatabase.getInstance(context).secureItemDao()) }
        val config = remember { mutableStateOf(helper.getSavedConfig()) }
        val editing = remember { mutableStateOf(config.value == null) }
        val confirmClear = remember { mutableStateOf(false) }
        val preferences = remember { mutableStateOf(BackupPreferences()) }
        val lastBackup = remember { mutableLongStateOf(helper.lastBackupTime()) }
        val autoBackup = remember { mutableStateOf(helper.isAutoBackupEnabled()) }
        val files = remember { mutableStateOf(emptyList<BackupFile>()) }
        val message = remember { mutableStateOf<String?>(null) }
        val loading = remember { mutableStateOf(false) }
        val backingUp = remember { mutableStateOf(false) }

        LaunchedEffect(config.value) {
            if (config.value != null) {
                loading.value = true
                loadBackupFiles(helper) { list, error ->
                    files.value = list
                    loading.value = false
                    message.value = error
                }
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = WebDavBackupComposables.lambda1.slot,
                    navigationIcon = { IconButton(onClick = onNavigateBack, content = WebDavBackupComposables.lambda2.slot) },
                )
            },
        ) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)) {
                    if (editing.value) {
                        ServerForm(scope, helper, config.value?.serverUrl ?: "", config.value?.username ?: "", config.value?.enableEncryption ?: false, message) {
                            config.value = helper.getSavedConfig()
                            editing.value = false
                        }
                    } else {
                        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            WebDavBackupComposables.lambda3.slot()
                            Text(config.value?.serverUrl.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                            Text(config.value?.username.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                OutlinedButton(onClick = { editing.value = true }, content = WebDavBackupComposables.lambda13.rowSlot)
                                OutlinedButton(onClick = { confirmClear.value = true }, content = WebDavBackupComposables.lambda14.rowSlot)
                            }
                        }
                    }
                }
                if (config.value != null && !editing.value) {
                    Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)) {
                        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(
                                if (lastBackup.longValue > 0) {
                                    stringResource(R.string.backup_last_time, formatTime(lastBackup.longValue))
                                } else {
                                    stringResource(R.string.backup_never)
                                },
                            )
                            Button(
                                onClick = {
                                    backingUp.value = true
                                    loading.value = true
                                    scope.launch {
                                        WebDavBackupJob(
                                            helper, context, steamOnly, migrationRepository, entryRepository, preferences,
                                            lastBackup, files, message, loading, backingUp,
                                        ).execute()
                                    }
                                },
                                enabled = !backingUp.value,
                                modifier = Modifier.fillMaxWidth(),
                            ) {
                                BackupButtonContent(backingUp).renderButton(this)
                            }
                            SwitchRow(stringResource(R.string.backup_auto_enable), autoBackup.value) {
                                helper.setAutoBackupEnabled(it)
                                autoBackup.value = it
                            }
                        }
                    }
                    message.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    Surface(color = MaterialTheme.colorScheme.errorContainer, shape = MaterialTheme.shapes.medium, content = WebDavBackupComposables.lambda23.slot)
                    Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow)) {
                        Column {
                            with(
                                BackupCardContent2(scope, helper, loading, files, message, migrationRepository, vaultRow, steamOnly, context),
                            ) { renderCard() }
                        }
                    }
                }
            }
        }
        if (confirmClear.value) {
            AlertDialog(
                onDismissRequest = { confirmClear.value = false },
                title = WebDavBackupComposables.lambda31.slot,
                confirmButton = {
                    TextButton(onClick = {
                        helper.clearConfig()
                        config.value = null
                        files.value = emptyList()
                        editing.value = true
                        confirmClear.value = false
                    }, content = WebDavBackupComposables.lambda25.rowSlot)
                },
                dismissButton = { TextButton(onClick = { confirmClear.value = false }, content = WebDavBackupComposables.lambda26.rowSlot) },
            )
        }
    }

    /** Server, account and password; connecting tests them and saves them on success. */
    @Composable
    private fun ServerForm(
        scope: CoroutineScope,
        helper: WebDavHelper,
        initialUrl: String,
        initialUser: String,
        initialEncrypt: Boolean,
        message: MutableState<String?>,
        onSaved: () -> Unit,
    ) {
        val url = remember { mutableStateOf(initialUrl) }
        val user = remember { mutableStateOf(initialUser) }
        val password = remember { mutableStateOf(helper.getSavedPassword()) }
        val encrypt = remember { mutableStateOf(initialEncrypt) }
        val encryptionPassword = remember { mutableStateOf(helper.getSavedEncryptionPassword()) }
        val testing = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            WebDavBackupComposables.lambda3.slot()
            OutlinedTextField(
                url.value, { url.value = it }, Modifier.fillMaxWidth(),
                label = WebDavBackupComposables.lambda6.slot,
                placeholder = WebDavBackupComposables.lambda7.slot,
                leadingIcon = WebDavBackupComposables.lambda8.slot,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            )
            OutlinedTextField(
                user.value, { user.value = it }, Modifier.fillMaxWidth(),
                label = WebDavBackupComposables.lambda9.slot,
                leadingIcon = WebDavBackupComposables.lambda10.slot,
                singleLine = true,
            )
            OutlinedTextField(
                password.value, { password.value = it }, Modifier.fillMaxWidth(),
                label = WebDavBackupComposables.lambda11.slot,
                leadingIcon = WebDavBackupComposables.lambda12.slot,
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
            SwitchRow(stringResource(R.string.backup_encryption_enable), encrypt.value) { encrypt.value = it }
            if (encrypt.value) {
                OutlinedTextField(
                    encryptionPassword.value, { encryptionPassword.value = it }, Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.backup_encryption_password)) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                )
            }
            FilledTonalButton(
                onClick = {
                    testing.value = true
                    scope.launch {
                        helper.testConnection(url.value.trim(), user.value.trim(), password.value).fold(
                            onSuccess = {
                                helper.onConnected(url.value.trim(), user.value.trim(), password.value, encrypt.value, encryptionPassword.value)
                                message.value = null
                                onSaved()
                            },
                            onFailure = { message.value = it.message ?: it.toString() },
                        )
                        testing.value = false
                    }
                },
                enabled = !testing.value && url.value.isNotBlank() && user.value.isNotBlank() && password.value.isNotBlank(),
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.mdbx_webdav_connect)) }
            message.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        }
    }

    @Composable
    private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth().toggleable(checked, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f))
            Switch(checked, null)
        }
    }

    /**
     * One remote backup: its row, badges, and the restore and options buttons. Deleting and
     * restoring ask first; marking renames the file on the server and reloads the list.
     */
    @Composable
    fun BackupFileItem(
        file: BackupFile,
        helper: WebDavHelper,
        repo: MigrationRepository,
        vaultRow: VaultRow,
        scope: BackupScope,
        onRemoveFromList: () -> Unit,
        onToast: () -> Unit,
        onSyncList: () -> Unit,
    ) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        val menuOpen = remember { mutableStateOf(false) }
        val confirmDelete = remember { mutableStateOf(false) }
        val confirmRestore = remember { mutableStateOf(false) }
        val busy = remember { mutableStateOf(false) }
        val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()) }
        Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { BackupRecordRow(file, format, helper).drawRow() }
                if (file.isMarked) {
                    Surface(color = MaterialTheme.colorScheme.primaryContainer, shape = MaterialTheme.shapes.small, content = WebDavBackupComposables.lambda17.slot)
                } else if (file.isExpired) {
                    Surface(color = MaterialTheme.colorScheme.errorContainer, shape = MaterialTheme.shapes.small, content = WebDavBackupComposables.lambda18.slot)
                }
                IconButton(onClick = { confirmRestore.value = true }, enabled = !busy.value) {
                    LoadingIndicatorContent(busy).drawContent()
                }
                Box {
                    IconButton(onClick = { menuOpen.value = true }, content = WebDavBackupComposables.lambda19.slot)
                    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                        with(DropdownMenuContent(coroutineScope, file, helper, context, onSyncList, menuOpen, confirmDelete)) { invoke() }
                    }
                }
            }
        }
        if (confirmDelete.value) {
            AlertDialog(
                onDismissRequest = { confirmDelete.value = false },
                title = WebDavBackupComposables.lambda27.slot,
                text = WebDavBackupComposables.lambda28.slot,
                confirmButton = {
                    TextButton(onClick = {
                        confirmDelete.value = false
                        coroutineScope.launch { ResultToastAction(helper, file, onRemoveFromList, context).invoke(this) }
                    }, content = WebDavBackupComposables.lambda24.rowSlot)
                },
                dismissButton = { TextButton(onClick = { confirmDelete.value = false }, content = WebDavBackupComposables.lambda26.rowSlot) },
            )
        }
        if (confirmRestore.value) {
            AlertDialog(
                onDismissRequest = { confirmRestore.value = false },
                title = WebDavBackupComposables.lambda32.slot,
                confirmButton = {
                    TextButton(onClick = {
                        confirmRestore.value = false
                        busy.value = true
                        onToast()
                        coroutineScope.launch {
                            restore(context, helper, file, repo, vaultRow, scope)
                            busy.value = false
                        }
                    }, content = WebDavBackupComposables.lambda29.rowSlot)
                },
                dismissButton = { TextButton(onClick = { confirmRestore.value = false }, content = WebDavBackupComposables.lambda30.rowSlot) },
            )
        }
    }

    private suspend fun restore(
        context: Context,
        helper: WebDavHelper,
        file: BackupFile,
        repo: MigrationRepository,
        vaultRow: VaultRow,
        scope: BackupScope,
    ) {
        val text = helper.restoreBackup(file, repo, vaultRow, scope).fold(
            onSuccess = { context.getString(R.string.backup_restore_success) },
            onFailure = { context.getString(R.string.backup_restore_failed, it.message ?: it.toString()) },
        )
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG).show()
    }

    private fun formatTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
