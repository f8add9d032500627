package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.vault.importMdbxCoroutine
import app.vault.MdbxKeyFileSelection
import app.vault.toKeyBox
import app.vault.vaultErrorMessage
import app.mdbx.ui.GenerateKeyFileTask
import app.mdbx.ui.KeyFileSection
import app.mdbx.ui.ReadKeyFileTask
import app.mdbx.ui.UnlockModeSelector
import app.vault.pruneMissingLocalVaults
import app.vault2.KdfPreset
import app.vault2.UnlockMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import app.vault2.DatabaseEntry
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import app.mdbx.ui.LocalDatabaseRepository
import app.mdbx.ui.MdbxManagerContent
import app.mdbx.ui.MdbxManagerPage
import app.vault.DatabaseRepository
import app.mdbx.ui.MdbxLocalCreateScreen
import app.mdbx.ui.MdbxLocalOpenComposables
import app.auth2.OneDriveAuthManager
import app.backup.OneDriveAccountSession
import app.mdbx.ui.EngineSelector
import app.vault2.StorageEngine
import app.vault.VaultViewModel
import app.vault2.StorageType
import kotlinx.coroutines.launch
import raltatix.ru.monica.data.PasswordDatabase

/**
 * The MDBX hub: the registered MDBX databases counted by where they live (this device, WebDAV,
 * OneDrive). It runs the database manager's pages (MdbxManagerContent): a place's database list,
 * then a database's page with its entries and its sync, conflict, version, commit, maintenance and
 * diagnostics pages; Back leads to the page before.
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
    val repository = viewModel.repository.also { it.migrationHost = viewModel }
    val selectedPage = remember { mutableStateOf<MdbxManagerPage>(MdbxManagerPage.Loading) }
    val selectedDb by repository.selectedDatabase.collectAsState()
    val operation by repository.operationState.collectAsState()
    val byType = databases.groupBy { it.storageType }
    val pendingUnlink = remember { mutableStateOf<DatabaseEntry?>(null) }
    val content = MdbxManagerContent(
        byType[StorageType.LOCAL_INTERNAL].orEmpty() + byType[StorageType.LOCAL_EXTERNAL].orEmpty(),
        byType[StorageType.REMOTE_WEBDAV].orEmpty(), byType[StorageType.REMOTE_ONEDRIVE].orEmpty(),
        selectedPage, true, true,
        onOpenLocal, onOpenWebDav, onOpenOneDrive, onCreateLocal, onCreateWebDav, onCreateOneDrive,
        repository, selectedDb, repository.conflictCounts.collectAsState(), repository.diagnostics.collectAsState(),
        pendingUnlink,
        repository.conflictState.collectAsState(), repository.versionState.collectAsState(),
        remember { mutableStateOf(false) }, repository.operationState.collectAsState(),
    )
    LaunchedEffect(databases) { repository.updateDatabaseStates(databases) }
    // A database whose local file is gone (and that no WebDAV copy backs) leaves the hub's lists.
    LaunchedEffect(Unit) { viewModel.pruneMissingLocalVaults() }
    val parent = selectedPage.value.parent
    BackHandler(parent != null) { selectedPage.value = parent ?: MdbxManagerPage.Loading }
    MdbxPage(
        title ?: selectedDb?.name?.takeIf { selectedPage.value.parent?.parent != null } ?: stringResource(R.string.mdbx_hub_title),
        if (parent != null) ({ selectedPage.value = parent }) else if (showBackButton && !embedded) onNavigateBack else null,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            if (subtitle != null && parent == null) {
                Text(subtitle, modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            operationMessage(operation)?.let { Text(it, modifier = Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.primary) }
            pendingUnlink.value?.let { db ->
                AlertDialog(
                    onDismissRequest = { pendingUnlink.value = null },
                    confirmButton = { TextButton(onClick = { repository.unlinkRemote(db.id); pendingUnlink.value = null }) { Text("解除绑定") } },
                    dismissButton = { TextButton(onClick = { pendingUnlink.value = null }) { Text("取消") } },
                    text = { Text("解除 ${db.name} 的远程绑定？远程文件会保留。") },
                )
            }
            CompositionLocalProvider(LocalDatabaseRepository provides repository) {
                AnimatedContent(selectedPage.value, label = "mdbx-manager") { page -> with(content) { renderContent(page) } }
            }
        }
    }
}

private fun operationMessage(state: DatabaseRepository.OperationState): String? = when (state) {
    DatabaseRepository.OperationState.Idle -> null
    is DatabaseRepository.OperationState.Pending -> "${state.label}…"
    is DatabaseRepository.OperationState.Running -> "${state.label}…"
    is DatabaseRepository.OperationState.InProgress -> "${state.label} ${state.completed}/${state.total}"
    is DatabaseRepository.OperationState.Succeeded -> state.message
    is DatabaseRepository.OperationState.Failed -> "失败：${state.message}"
}

/**
 * Opening a database file from the device: pick the file, give its name and password, and it joins
 * the local databases (importMdbxCoroutine; an MDBX-2 file is registered for the Rust engine).
 */
@Composable
fun MdbxOpenScreen(viewModel: VaultViewModel, onNavigateBack: () -> Unit) {
    // The import goes on after the page is left, and says how it ended.
    val scope = viewModel.workScope
    val uri = remember { mutableStateOf<Uri?>(null) }
    val name = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val status = remember { mutableStateOf<String?>(null) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { picked -> picked?.let { uri.value = it } }
    // The key file is taken as the create page takes it (MdbxLocalCreateScreen): the unlock mode, then a picked or generated file.
    val context = LocalContext.current
    val unlockMode = remember { mutableStateOf(UnlockMethod.MASTER_PASSWORD) }
    val keyFile = remember { mutableStateOf<MdbxKeyFileSelection?>(null) }
    val keyFileError = remember { mutableStateOf<String?>(null) }
    val keyFileRequired = unlockMode.value == UnlockMethod.KEY_FILE || unlockMode.value == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE
    val keyFileOpener = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { picked ->
        picked?.let { scope.launch { ReadKeyFileTask(viewModel, it, keyFile, keyFileError).run() } }
    }
    val keyFileCreator = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { picked ->
        picked?.let { scope.launch { GenerateKeyFileTask(viewModel, it, keyFileError, keyFile).run() } }
    }
    MdbxPage(null, onNavigateBack) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = { picker.launch(arrayOf("*/*")) }, content = MdbxLocalOpenComposables.openLambda3)
            uri.value?.let { picked ->
                ListItem(leadingContent = MdbxLocalOpenComposables.openLambda4, headlineContent = { Text(picked.lastPathSegment.orEmpty()) })
            }
            OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text("名称") })
            OutlinedTextField(
                password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text("密码") },
                visualTransformation = PasswordVisualTransformation(),
            )
            UnlockModeSelector(unlockMode.value, { unlockMode.value = it }, false, true)
            KeyFileSection(keyFile.value, keyFileError.value, keyFileRequired, { keyFileOpener.launch(arrayOf("*/*")) }, { keyFileCreator.launch("monica-mdbx.key") }, true)
            Button(
                enabled = uri.value != null && status.value != "正在导入…" && (!keyFileRequired || keyFile.value != null),
                onClick = {
                    val picked = uri.value ?: return@Button
                    status.value = "正在导入…"
                    scope.launch {
                        status.value = runCatching {
                            withContext(Dispatchers.IO) {
                                importMdbxCoroutine(viewModel.repository, picked, name.value, password.value, unlockMode.value, keyFile.value?.toKeyBox(), KdfPreset.MULTI, null)
                            }
                        }.fold({ "已导入" }, { "导入失败：${context.vaultErrorMessage(it)}" })
                        Toast.makeText(context.applicationContext, status.value, Toast.LENGTH_LONG).show()
                    }
                },
            ) { Text("导入") }
            status.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        }
    }
}

/** Creating a database on this device. */
@Composable
fun MdbxCreateScreen(viewModel: VaultViewModel, onNavigateBack: () -> Unit) {
    MdbxLocalCreateScreen(viewModel, onNavigateBack)
}

/** A new database in a folder of the signed-in OneDrive account (VaultViewModel.createOneDriveVault). */
@Composable
fun MdbxOneDriveCreateScreen(viewModel: VaultViewModel, onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val auth = remember { OneDriveAuthManager(context) }
    val account = remember { mutableStateOf<OneDriveAccountSession?>(null) }
    val folder = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val engine = remember { mutableStateOf(StorageEngine.RUST_MDBX2) }
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.resetState()
        account.value = auth.restoreSession()
    }
    MdbxPage("在 OneDrive 新建 MDBX", onNavigateBack) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(account.value?.let { "${it.displayName} (${it.username})" } ?: stringResource(R.string.onedrive_not_signed_in))
            if (account.value == null) {
                OutlinedButton(onClick = { scope.launch { account.value = runCatching { auth.signIn(generateSequence(context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<android.app.Activity>().first()) }.onFailure { Toast.makeText(context.applicationContext, "登录失败：${context.vaultErrorMessage(it)}", Toast.LENGTH_LONG).show() }.getOrNull() } }) { Text("登录 OneDrive") }
            }
            OutlinedTextField(folder.value, { folder.value = it }, Modifier.fillMaxWidth(), label = { Text("文件夹") })
            OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth(), label = { Text("名称") })
            OutlinedTextField(
                password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text("密码") },
                visualTransformation = PasswordVisualTransformation(),
            )
            EngineSelector(engine.value, { engine.value = it }, true)
            Button(
                enabled = account.value != null && state != VaultViewModel.LoadState.Loading,
                onClick = {
                    val signedIn = account.value ?: return@Button
                    viewModel.createOneDriveVault(password.value, UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI, signedIn.accountId, folder.value, name.value, engine.value)
                },
            ) { Text("新建") }
            when (val current = state) {
                VaultViewModel.LoadState.Success -> Text("已在 OneDrive 新建", color = MaterialTheme.colorScheme.primary)
                is VaultViewModel.LoadState.Error -> Text("新建失败：${current.message}", color = MaterialTheme.colorScheme.error)
                else -> Unit
            }
        }
    }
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
