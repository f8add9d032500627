/*
 * Compose screen that signs the user in to OneDrive, browses its folders, lets them pick one
 * `.mdbx` file, collects unlock credentials and asks `MdbxViewModel` to open the file. A session
 * is restored at launch, or the user signs in. Either way `account` is set and `loadFolder("")`
 * fills `entries` from the root. Tapping a file sets `selectedEntry`, which reveals the engine and
 * credential controls. Submitting sets `submitted` and calls `openOneDriveMdbx`. An effect then
 * waits for `operationState` to become `Success` before navigating back. All state lives in
 * remembered holders that the local functions and callbacks capture.
 */
package app.mdbx.ui

import android.app.Activity
import android.content.ContextWrapper
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.auth2.OneDriveAuthManager
import app.auth2.OneDrivePath
import app.auth2.oneDriveErrorMessage
import app.backup.ItemSnapshot
import app.backup.OneDriveAccountSession
import app.vault.MdbxKeyFileSelection as MdbxKeyFile
import app.vault.MdbxViewModel
import app.vault2.MdbxOpenMode
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import java.text.Normalizer
import kotlinx.coroutines.launch

/**
 * `onNavigateBack` is called both from the top bar arrow and by the success effect after an open
 * started on this screen finishes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MdbxOneDriveOpenScreen(
    viewModel: MdbxViewModel,
    onNavigateBack: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // This is null when the context chain holds no `Activity`, and `signInOrSwitchAccount` then
    // returns at once without showing progress.
    val activity = remember(context) { context.findEmbeddedActivity() }
    // Read through `collectAsState`, so every view model state change recomposes the screen. This
    // value drives the submit check, the button spinner, the success effect and the status area.
    val operationState = viewModel.operationState.collectAsState().value
    // Remembered without a key, so one manager is kept for the life of this composition even if
    // `context` changes.
    val authManager = remember { OneDriveAuthManager(context) }
    val account = remember { mutableStateOf<OneDriveAccountSession?>(null) }
    val loading = remember { mutableStateOf(false) }
    val errorText = remember { mutableStateOf<String?>(null) }
    val folderLabel = remember { mutableStateOf("") }
    val entries = remember { mutableStateOf<List<ItemSnapshot>>(emptyList()) }
    val loadingFolder = remember { mutableStateOf(false) }
    // The selected file is compared with list entries by `path`, not by identity, so it stays
    // highlighted after a refresh returns new snapshot objects.
    val selectedEntry = remember { mutableStateOf<ItemSnapshot?>(null) }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val masterKeyMode = remember { mutableStateOf(UnlockMethod.MASTER_PASSWORD) }
    val keyFile = remember { mutableStateOf<MdbxKeyFile?>(null) }
    val keyFileError = remember { mutableStateOf<String?>(null) }
    val engine = remember { mutableStateOf(StorageEngine.KOTLIN_MDBX1) }
    // Set only by the submit button, so a `Success` state that this screen did not request cannot
    // trigger navigation.
    val submitted = remember { mutableStateOf(false) }

    // `RUST_MDBX2` always needs a password. `KOTLIN_MDBX1` needs one only in the two password
    // modes. For example, `KOTLIN_MDBX1` with `KEY_FILE` gives `needsPassword` false and
    // `needsKeyFile` true.
    val needsPassword = engine.value == StorageEngine.RUST_MDBX2 ||
        masterKeyMode.value == UnlockMethod.MASTER_PASSWORD ||
        masterKeyMode.value == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE
    val needsKeyFile = engine.value == StorageEngine.KOTLIN_MDBX1 &&
        (masterKeyMode.value == UnlockMethod.KEY_FILE ||
            masterKeyMode.value == UnlockMethod.MASTER_PASSWORD_AND_KEY_FILE)
    // NFC normalization lets composed and decomposed forms of the same text compare equal. These
    // normalized values are used only by the `canSubmit` check.
    val normalizedPassword = remember(password.value) {
        Normalizer.normalize(password.value, Normalizer.Form.NFC)
    }
    val normalizedConfirmPassword = remember(confirmPassword.value) {
        Normalizer.normalize(confirmPassword.value, Normalizer.Form.NFC)
    }

    // Picks an existing file of any type as the key file. A null URI, which means the picker was
    // cancelled, changes nothing.
    val anyFilePickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                scope.launch {
                    loadKeyFileSuspend(viewModel, uri, keyFileError, keyFile)
                }
            }
        }
    // Lets the user choose where a new key file is created, then hands that URI to the view
    // model's write call. A cancelled picker is ignored.
    val keyFilePickerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/octet-stream")) { uri ->
            if (uri != null) {
                scope.launch {
                    writeKeyFileSuspend(viewModel, uri, keyFileError, keyFile)
                }
            }
        }

    // Does nothing until an account is set. On failure the previous path and entries stay on
    // screen and only the error text changes. An empty path requests the root folder.
    fun loadFolder(path: String) {
        val currentAccount = account.value ?: return
        scope.launch {
            loadingFolder.value = true
            viewModel.loadOneDriveFolders(currentAccount.accountId, path)
                .onSuccess { snapshot ->
                    errorText.value = null
                    folderLabel.value = snapshot.currentPath
                    entries.value = snapshot.entries
                }
                .onFailure { error ->
                    errorText.value = oneDriveErrorMessage(error, "OneDrive 目录加载失败")
                }
            // This runs after either outcome, so the folder spinner always stops once the request
            // returns.
            loadingFolder.value = false
        }
    }

    // A successful sign-in replaces the account, drops any file selected under the old account and
    // reloads from the root. A failure leaves the previous account in place.
    fun signInOrSwitchAccount() {
        val targetActivity = activity ?: return
        loading.value = true
        errorText.value = null
        scope.launch {
            runCatching {
                authManager.signIn(targetActivity)
            }.onSuccess { session ->
                account.value = session
                selectedEntry.value = null
                loadFolder("")
            }.onFailure { error ->
                errorText.value = oneDriveErrorMessage(error, "OneDrive 登录失败")
            }
            loading.value = false
        }
    }

    // Reuse an existing OneDrive session if one is available.
    LaunchedEffect(Unit) {
        // Clears any result left in the shared view model so the status area starts empty.
        viewModel.resetOperationState()
        // Restore errors are swallowed. A null session leaves the screen signed out until the user
        // presses sign in.
        val session = runCatching { authManager.restoreSession() }.getOrNull()
        if (session != null) {
            account.value = session
            loadFolder("")
        }
    }

    // RUST_MDBX2 is opened with the master password only.
    LaunchedEffect(engine.value) {
        // Clearing the key file along with the mode means that switching back to `KOTLIN_MDBX1`
        // starts from master password with no key file chosen.
        if (engine.value == StorageEngine.RUST_MDBX2) {
            masterKeyMode.value = UnlockMethod.MASTER_PASSWORD
            keyFile.value = null
        }
    }

    // Keyed on both values, so it re-runs when either changes. Resetting `submitted` and the view
    // model state before leaving prevents the same success from firing again.
    LaunchedEffect(operationState, submitted.value) {
        if (submitted.value && operationState is MdbxViewModel.OperationState.Success) {
            submitted.value = false
            viewModel.resetOperationState()
            onNavigateBack()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("OneDrive 加密 MDBX") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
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
            val accountTitle = if (account.value == null) {
                stringResource(R.string.onedrive_not_signed_in)
            } else {
                stringResource(R.string.onedrive_signed_in, account.value?.username.orEmpty())
            }
            // Order matters: signing in outranks an error, and an error outranks connected. A
            // folder load failure after sign-in therefore shows the failed status even though an
            // account exists.
            val statusText = when {
                loading.value -> stringResource(R.string.onedrive_signing_in)
                errorText.value != null -> stringResource(R.string.onedrive_status_failed)
                account.value != null -> stringResource(R.string.onedrive_status_connected)
                else -> stringResource(R.string.onedrive_status_signed_out)
            }
            OneDriveBrowserSection(
                account = account.value,
                isSigningIn = loading.value,
                accountTitle = accountTitle,
                statusText = statusText,
                hasError = errorText.value != null,
                errorText = errorText.value,
                onSignIn = ::signInOrSwitchAccount,
                listTitle = stringResource(R.string.onedrive_folder_files),
                currentPath = folderLabel.value,
                isLoadingFolder = loadingFolder.value,
                entries = entries.value,
                parentFolderLabel = stringResource(R.string.onedrive_parent_folder),
                onNavigateUp = {
                    loadFolder(OneDrivePath.parentOf(folderLabel.value))
                    selectedEntry.value = null
                },
                onRefresh = { loadFolder(folderLabel.value) },
                entryFilter = { entry -> entry.isFolder || entry.name.endsWith(".mdbx", ignoreCase = true) },
                isEntrySelected = { entry -> selectedEntry.value?.path == entry.path },
                entryIcon = { entry -> if (entry.isFolder) Icons.Default.Folder else Icons.Default.Description },
                entrySubtitle = { entry -> formatOneDriveEntryPath(entry.path) },
                onEntryClick = { entry ->
                    if (entry.isFolder) {
                        // Opening a folder drops the file selection, which hides the credential
                        // section until another file is picked.
                        loadFolder(entry.path)
                        selectedEntry.value = null
                    } else {
                        // Picking a file only selects it. Nothing is downloaded until submit.
                        selectedEntry.value = entry
                    }
                },
            )

            AnimatedVisibility(
                visible = selectedEntry.value != null,
                enter = expandVertically() + fadeIn(),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    EngineSelector(engine.value, { engine.value = it }, true)
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(
                            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        ),
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            Text(
                                stringResource(R.string.mdbx_unlock_credentials),
                                style = MaterialTheme.typography.titleMedium,
                            )
                            MdbxPasswordFields(
                                password.value,
                                { password.value = it },
                                confirmPassword.value,
                                { confirmPassword.value = it },
                                needsPassword,
                            )
                            // The master key mode and key file controls appear only for
                            // `KOTLIN_MDBX1`, matching `needsKeyFile`, which is always false for
                            // the other engine.
                            if (engine.value == StorageEngine.KOTLIN_MDBX1) {
                                MasterKeyModeSelector(
                                    selected = masterKeyMode.value,
                                    onSelect = { mode -> masterKeyMode.value = mode },
                                    supportsKeyFile = true,
                                )
                                MdbxKeyFileSection(
                                    keyFile.value,
                                    keyFileError.value,
                                    needsKeyFile,
                                    { anyFilePickerLauncher.launch(arrayOf("*/*")) },
                                    { keyFilePickerLauncher.launch("monica-mdbx.key") },
                                    true,
                                )
                            }
                        }
                    }
                }
            }

            // All four conditions must hold. For example, with an account, a selected file, the
            // password mode and "abc" in both fields, submit is enabled. If the confirmation reads
            // "abd", or an open is already loading, it is disabled.
            val canSubmit = account.value != null && selectedEntry.value != null &&
                (!needsPassword || (!normalizedPassword.isBlank() && normalizedPassword == normalizedConfirmPassword)) &&
                (!needsKeyFile || keyFile.value != null) &&
                operationState !is MdbxViewModel.OperationState.Loading
            // `submitted` is set before the call so the success effect accepts the result. The
            // account label uses `displayName`, or `username` when that is blank.
            Button(
                onClick = {
                    val currentAccount = account.value ?: return@Button
                    val entry = selectedEntry.value ?: return@Button
                    submitted.value = true
                    val accountName = currentAccount.displayName
                    viewModel.openOneDriveMdbx(
                        password.value,
                        masterKeyMode.value,
                        keyFile.value,
                        MdbxOpenMode.MULTI,
                        currentAccount.accountId,
                        if (accountName.isBlank()) currentAccount.username else accountName,
                        entry.path,
                        null,
                        engine.value,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = canSubmit,
            ) {
                // While an open is loading, the button shows a small spinner beside the opening
                // text; `canSubmit` already disables it.
                if (operationState is MdbxViewModel.OperationState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(stringResource(R.string.mdbx_opening))
                } else {
                    Text(stringResource(R.string.mdbx_open))
                }
            }
            // Shows the current view model operation state beneath the button.
            MdbxOperationStatus(operationState)
        }
    }
}

/**
 * Clears the previous error first. On failure the earlier key file, if any, stays selected, and a
 * fixed message is used when the exception has none.
 */
private suspend fun loadKeyFileSuspend(
    viewModel: MdbxViewModel,
    uri: Uri,
    keyFileError: MutableState<String?>,
    keyFile: MutableState<MdbxKeyFile?>,
) {
    keyFileError.value = null
    viewModel.loadKeyFileForMdbxOpen(uri)
        .onSuccess { keyFile.value = it }
        .onFailure { error -> keyFileError.value = error.message ?: "无法读取 MDBX 密钥文件" }
}

/**
 * Works like the loader, but uses the view model's write call for the newly created document, so a
 * successful write becomes the selected key file.
 */
private suspend fun writeKeyFileSuspend(
    viewModel: MdbxViewModel,
    uri: Uri,
    keyFileError: MutableState<String?>,
    keyFile: MutableState<MdbxKeyFile?>,
) {
    keyFileError.value = null
    viewModel.writeKeyFileForMdbxOpen(uri)
        .onSuccess { keyFile.value = it }
        .onFailure { error -> keyFileError.value = error.message ?: "无法生成 MDBX 密钥文件" }
}

/**
 * Follows the `baseContext` chain of `ContextWrapper`s until it reaches an `Activity`. It returns
 * null as soon as a context is neither, and the loop only exits on an `Activity`, which allows the
 * smart cast in the return.
 */
private fun android.content.Context.findEmbeddedActivity(): Activity? {
    var context: android.content.Context? = this
    while (context !is Activity) {
        context = (context as? ContextWrapper ?: return null).baseContext
    }
    return context
}
