package app.mdbx.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.R
import app.backup.ItemSnapshot
import app.backup.WebDavHelper
import app.vault.MdbxKeyFileSelection
import app.vault.VaultViewModel
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import app.vault2.VaultSource
import java.text.Normalizer
import kotlinx.coroutines.launch

/**
 * Creates a new MDBX database in a WebDAV folder: connect, browse to the folder, name the
 * database, choose engine and credentials, create. Leaves on the Success of its own create, like
 * MdbxWebDavOpenScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MdbxWebDavCreateScreen(
    viewModel: VaultViewModel,
    onNavigateBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    val helper = remember { WebDavHelper(context) }
    val saved = remember { helper.getSavedConfig() }
    var serverUrl by remember { mutableStateOf(saved?.serverUrl ?: "") }
    var username by remember { mutableStateOf(saved?.username ?: "") }
    var password by remember { mutableStateOf(helper.getSavedPassword()) }
    var passwordVisible by remember { mutableStateOf(false) }
    var connectionState by remember { mutableStateOf<ConnectionState>(ConnectionState.Idle) }
    var remotePath by remember { mutableStateOf("") }
    var candidateFiles by remember { mutableStateOf(emptyList<ItemSnapshot>()) }
    var isLoading by remember { mutableStateOf(false) }
    var name by remember { mutableStateOf("") }
    var masterPassword by remember { mutableStateOf("") }
    var confirmation by remember { mutableStateOf("") }
    var unlockMode by remember { mutableStateOf(UnlockMethod.MASTER_PASSWORD) }
    var keyFile by remember { mutableStateOf<MdbxKeyFileSelection?>(null) }
    var keyFileMessage by remember { mutableStateOf<String?>(null) }
    var engine by remember { mutableStateOf(StorageEngine.RUST_MDBX2) }
    var submitted by remember { mutableStateOf(false) }

    val needsPassword = engine == StorageEngine.RUST_MDBX2 ||
        unlockMode == UnlockMethod.MASTER_PASSWORD || unlockMode == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE
    val needsKeyFile = engine == StorageEngine.KOTLIN_MDBX1 &&
        (unlockMode == UnlockMethod.KEY_FILE || unlockMode == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE)
    val samePassword = Normalizer.normalize(masterPassword, Normalizer.Form.NFC) ==
        Normalizer.normalize(confirmation, Normalizer.Form.NFC)

    val keyFilePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) scope.launch { viewModel.importKeyFile(uri) { file, message -> keyFile = file; keyFileMessage = message } }
    }
    val keyFileCreator = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri: Uri? ->
        if (uri != null) scope.launch { viewModel.generateKeyFile(uri) { file, message -> keyFile = file; keyFileMessage = message } }
    }
    val loadDirectory: (String) -> Unit = { path ->
        scope.launch {
            isLoading = true
            remotePath = path
            candidateFiles = viewModel.loadRemoteList(serverUrl, username, password, path)
            isLoading = false
        }
    }

    LaunchedEffect(Unit) { viewModel.resetState() }
    LaunchedEffect(engine) {
        if (engine == StorageEngine.RUST_MDBX2) {
            unlockMode = UnlockMethod.MASTER_PASSWORD
            keyFile = null
        }
    }
    LaunchedEffect(state, submitted) {
        if (submitted && state is VaultViewModel.LoadState.Success) {
            submitted = false
            viewModel.resetState()
            onNavigateBack()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.mdbx_webdav_create_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).imePadding()
                .verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
            ) {
                ConnectionForm(
                    scope = scope,
                    viewModel = viewModel,
                    helper = helper,
                    serverUrl = serverUrl,
                    onServerUrlChange = { serverUrl = it },
                    connectionState = connectionState,
                    onConnectionStateChange = { connectionState = it },
                    onSelectedItemChange = {},
                    candidateFiles = candidateFiles,
                    onCandidateFilesChange = { candidateFiles = it },
                    username = username,
                    onUsernameChange = { username = it },
                    password = password,
                    onPasswordChange = { password = it },
                    passwordVisible = passwordVisible,
                    onPasswordVisibleChange = { passwordVisible = it },
                )
            }
            AnimatedVisibility(visible = connectionState is ConnectionState.Connected, enter = expandVertically() + fadeIn()) {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // The folder shown is where the database is created; files only show what is there.
                    RemoteFileBrowser(loadDirectory, connectionState, candidateFiles, remotePath, null, {}, isLoading)
                    DatabaseNameField(name) { name = it }
                    UnlockOptions(
                        storageEngine = engine,
                        onStorageEngineChange = { engine = it },
                        needsPassword = needsPassword,
                        needsKeyFile = needsKeyFile,
                        keyFilePicker = keyFilePicker,
                        keyFileCreator = keyFileCreator,
                        masterPassword = masterPassword,
                        onMasterPasswordChange = { masterPassword = it },
                        confirmation = confirmation,
                        onConfirmationChange = { confirmation = it },
                        unlockMode = unlockMode,
                        onUnlockModeChange = { unlockMode = it },
                        keyFile = keyFile,
                        keyFileMessage = keyFileMessage,
                    )
                }
            }
            val fileName = name.trim().let { if (it.endsWith(".mdbx", ignoreCase = true)) it else "$it.mdbx" }
            val canCreate = connectionState is ConnectionState.Connected && name.isNotBlank() &&
                (!needsPassword || (masterPassword.isNotBlank() && samePassword)) &&
                (!needsKeyFile || keyFile != null) &&
                state !is VaultViewModel.LoadState.Loading
            Button(
                onClick = {
                    submitted = true
                    viewModel.createWebDavVault(
                        masterPassword,
                        unlockMode,
                        keyFile,
                        VaultSource.MULTI,
                        serverUrl,
                        username,
                        password,
                        remotePath.trimEnd('/') + "/" + fileName,
                        name.trim(),
                        engine,
                    )
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = canCreate,
            ) {
                Text(stringResource(if (state is VaultViewModel.LoadState.Loading) R.string.mdbx_creating else R.string.mdbx_create))
            }
            VaultOperationStatus(state)
        }
    }
}
