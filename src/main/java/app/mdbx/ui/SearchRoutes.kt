/*
 * Collects WebDAV credentials, lets the user browse a remote listing and pick an item, then
 * chooses a storage engine and unlock method and asks the view model to open that item as a vault.
 * All screen state lives in remembered local variables and is handed to the child composables as
 * values paired with setter callbacks. Each section appears only after the one before it is done:
 * the browser once the connection state is Connected, the unlock options once an item is selected.
 * The open button stays disabled until the combined canOpen check passes. After the view model
 * reports Success for an open started here, the screen resets that state and navigates back.
 */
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
import androidx.compose.ui.unit.dp
import app.backup.ItemSnapshot
import app.backup.WebDavHelper
import app.vault.MdbxKeyFileSelection
import app.vault.VaultViewModel
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import app.vault2.VaultSource
import java.text.Normalizer
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MdbxWebDavOpenScreen(
    viewModel: VaultViewModel,
    onNavigateBack: () -> Unit,
) {
    // Coroutines launched from this scope are cancelled when the screen leaves composition, so
    // pending directory loads and key file imports stop with it.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    val helper = remember { WebDavHelper(context) }
    // Read only once per entry into composition, so a config saved while the screen is open does
    // not refill these fields.
    val saved = remember { helper.getSavedConfig() }

    // Pre-filled from the saved config, or empty when nothing was saved.
    var serverUrl by remember { mutableStateOf(saved?.serverUrl ?: "") }
    var username by remember { mutableStateOf(saved?.username ?: "") }
    var password by remember { mutableStateOf(helper.getSavedPassword()) }
    var passwordVisible by remember { mutableStateOf(false) }
    // Drives both the visibility of the remote browser and the first condition of canOpen.
    var connectionState by remember { mutableStateOf<ConnectionState>(ConnectionState.Idle) }
    var remotePath by remember { mutableStateOf("") }
    var candidateFiles by remember { mutableStateOf(emptyList<ItemSnapshot>()) }
    var isLoading by remember { mutableStateOf(false) }
    var selectedItem by remember { mutableStateOf<ItemSnapshot?>(null) }
    var masterPassword by remember { mutableStateOf("") }
    var storedConfirmation by remember { mutableStateOf("") }
    var unlockMode by remember { mutableStateOf(UnlockMethod.MASTER_PASSWORD) }
    var mdbxFile by remember { mutableStateOf<MdbxKeyFileSelection?>(null) }
    var keyFileMessage by remember { mutableStateOf<String?>(null) }
    var storageEngine by remember { mutableStateOf(StorageEngine.KOTLIN_MDBX1) }
    // Set only by the open button, so the effect below navigates back for a Success that this
    // screen started and not for one left over from elsewhere.
    var autoLaunchKotlinRust by remember { mutableStateOf(false) }

    // The Rust engine always requires the password, whatever unlockMode says; for example
    // RUST_MDBX2 with KEY_FILE gives true, and KOTLIN_MDBX1 with KEY_FILE gives false.
    val needsPassword =
        storageEngine == StorageEngine.RUST_MDBX2 ||
            unlockMode == UnlockMethod.MASTER_PASSWORD ||
            unlockMode == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE
    // Only the Kotlin engine uses key files, so RUST_MDBX2 gives false for every mode, while
    // KOTLIN_MDBX1 with MASTER_PASSWORD_AND_KEY_FILE gives true.
    val needsKeyFile =
        storageEngine == StorageEngine.KOTLIN_MDBX1 &&
            (unlockMode == UnlockMethod.KEY_FILE || unlockMode == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE)

    // NFC makes composed and decomposed spellings of the same character equal, so an accented
    // letter typed as one code point matches the same letter typed as a base letter plus a
    // combining mark when canOpen compares the two fields.
    val normalizedMasterPassword = remember(masterPassword) {
        Normalizer.normalize(masterPassword, Normalizer.Form.NFC)
    }

    val normalizedConfirmation = remember(storedConfirmation) {
        Normalizer.normalize(storedConfirmation, Normalizer.Form.NFC)
    }

    // A null uri means the picker was cancelled, and then nothing changes; otherwise the import
    // callback sets both the selection and the message shown under it.
    val onBackupFilePicked = { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                viewModel.importKeyFile(uri) { importedFile, message ->
                    mdbxFile = importedFile
                    keyFileMessage = message
                }
            }
        }
    }

    // Same pattern as above, but the picked uri comes from a create-document dialog and goes to
    // generateKeyFile.
    val onKeyFilePicked = { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                viewModel.generateKeyFile(uri) { importedFile, message ->
                    mdbxFile = importedFile
                    keyFileMessage = message
                }
            }
        }
    }

    val openBackupPicker = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument(),
        onBackupFilePicked,
    )
    val generateAndOpenKeyFilePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/octet-stream"),
        onKeyFilePicked,
    )

    // Records the path before the fetch so the browser shows the target directory while loading,
    // then replaces the whole candidate list with the result.
    val loadDirectory: (String) -> Unit = { path ->
        scope.launch {
            isLoading = true
            remotePath = path
            candidateFiles = viewModel.loadRemoteList(serverUrl, username, password, path)
            isLoading = false
        }
    }

    // Clear any result left over from an earlier open attempt.
    LaunchedEffect(Unit) {
        viewModel.resetState()
    }

    // The Rust engine only supports unlocking with the master password.
    LaunchedEffect(storageEngine) {
        // Also clears any key file chosen under the Kotlin engine, so it can no longer satisfy
        // needsKeyFile or be passed to openWebDavVault.
        if (storageEngine == StorageEngine.RUST_MDBX2) {
            unlockMode = UnlockMethod.MASTER_PASSWORD
            mdbxFile = null
        }
    }

    // Keyed on both the state and the flag, so it runs again when either changes. The flag and the
    // state are reset before navigating back, so the same Success cannot fire the navigation a
    // second time.
    LaunchedEffect(state, autoLaunchKotlinRust) {
        if (autoLaunchKotlinRust && state is VaultViewModel.LoadState.Success) {
            autoLaunchKotlinRust = false
            viewModel.resetState()
            onNavigateBack()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("WebDAV") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
            ) {
                // The connection fields stay in this screen; the form changes them only through
                // the passed callbacks, including the candidate list and the selection.
                ConnectionForm(
                    scope = scope,
                    viewModel = viewModel,
                    helper = helper,
                    serverUrl = serverUrl,
                    onServerUrlChange = { serverUrl = it },
                    connectionState = connectionState,
                    onConnectionStateChange = { connectionState = it },
                    onSelectedItemChange = { selectedItem = it },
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

            // Hidden again whenever connectionState leaves Connected.
            AnimatedVisibility(
                visible = connectionState is ConnectionState.Connected,
                enter = expandVertically() + fadeIn(),
            ) {
                RemoteFileBrowser(
                    onOpenDirectory = loadDirectory,
                    connectionState = connectionState,
                    files = candidateFiles,
                    currentPath = remotePath,
                    selectedItem = selectedItem,
                    onSelectedItemChange = { selectedItem = it },
                    isLoading = isLoading,
                )
            }

            // Shown only after an item is chosen, because the unlock settings apply to that item.
            AnimatedVisibility(
                visible = selectedItem != null,
                enter = expandVertically() + fadeIn(),
            ) {
                UnlockOptions(
                    storageEngine = storageEngine,
                    onStorageEngineChange = { storageEngine = it },
                    needsPassword = needsPassword,
                    needsKeyFile = needsKeyFile,
                    keyFilePicker = openBackupPicker,
                    keyFileCreator = generateAndOpenKeyFilePicker,
                    masterPassword = masterPassword,
                    onMasterPasswordChange = { masterPassword = it },
                    confirmation = storedConfirmation,
                    onConfirmationChange = { storedConfirmation = it },
                    unlockMode = unlockMode,
                    onUnlockModeChange = { unlockMode = it },
                    keyFile = mdbxFile,
                    keyFileMessage = keyFileMessage,
                )
            }

            // Every condition must hold. For example, with needsPassword true, a master password
            // "abc" and a confirmation "abd" give false, as does a blank WebDAV password. While
            // the view model is Loading the button stays disabled, so a second open cannot start.
            val canOpen = connectionState is ConnectionState.Connected &&
                selectedItem != null &&
                serverUrl.isNotBlank() &&
                username.isNotBlank() &&
                password.isNotBlank() &&
                (!needsPassword ||
                    (normalizedMasterPassword.isNotBlank() && normalizedMasterPassword == normalizedConfirmation)) &&
                (!needsKeyFile || mdbxFile != null) &&
                state !is VaultViewModel.LoadState.Loading

            Button(
                onClick = {
                    val item = selectedItem
                    if (item != null) {
                        // Set before the call so that the effect above sees the flag when the
                        // Success state arrives.
                        autoLaunchKotlinRust = true
                        viewModel.openWebDavVault(
                            masterPassword,
                            unlockMode,
                            mdbxFile,
                            VaultSource.MULTI,
                            serverUrl,
                            username,
                            password,
                            item.path,
                            null,
                            storageEngine,
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth().height(48.dp),
                enabled = canOpen,
            ) {
                // The button label is derived from the current load state.
                OpenButtonContent(state)
            }

            // Shows the view model's current load state below the button.
            VaultOperationStatus(state)
        }
    }
}
