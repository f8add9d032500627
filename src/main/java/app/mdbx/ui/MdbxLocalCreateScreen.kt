/*
 * Screen for creating a local MDBX database. Every form field is kept as remembered Compose state,
 * and the screen derives which credentials the chosen unlock mode requires. The create button is
 * enabled only when the form is consistent and no creation is running. Document launchers feed the
 * custom directory and key file states, and key file reads and generation run as coroutines in the
 * screen's scope. Pressing create sets submitting and calls createLocalDatabase, and
 * SubmitCompletionEffect navigates back once the status becomes Success.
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
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import java.text.Normalizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.DebugLog
import model.DatabaseType
import model.StorageMode
import model.UnlockMode
import app.vault.MdbxKeyFileSelection as MdbxKeyFile
import app.vault.MdbxViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MdbxLocalCreateScreen(viewModel: MdbxViewModel, onNavigateBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Recomposes on every published create status, which drives the button label, the status
    // message, the validity check and navigation.
    val state by viewModel.status.collectAsState()
    val name = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val confirmPassword = remember { mutableStateOf("") }
    val passwordVisible = remember { mutableStateOf(false) }
    val confirmPasswordVisible = remember { mutableStateOf(false) }
    val unlockMode = remember { mutableStateOf(UnlockMode.MASTER_PASSWORD) }
    val keyFile = remember { mutableStateOf<MdbxKeyFile?>(null) }
    val keyFileError = remember { mutableStateOf<String?>(null) }
    // Starts at MULTI and changes only through the callback passed to DatabaseTypeSelector.
    val storageMode = remember { mutableStateOf(StorageMode.MULTI) }
    val dbType = remember { mutableStateOf(DatabaseType.RUST_MDBX2) }
    val useCustomDirectory = remember { mutableStateOf(false) }
    val customUri = remember { mutableStateOf<Uri?>(null) }
    // Marks that this screen started a creation, so only a Success that follows a click here
    // triggers navigation.
    val submitting = remember { mutableStateOf(false) }
    // MASTER_PASSWORD needs only a password, KEY_FILE needs only a key file, and
    // MASTER_PASSWORD_AND_KEY_FILE needs both. Any other mode requires neither.
    val passwordRequired = unlockMode.value == UnlockMode.MASTER_PASSWORD || unlockMode.value == UnlockMode.MASTER_PASSWORD_AND_KEY_FILE
    val keyFileRequired = unlockMode.value == UnlockMode.KEY_FILE || unlockMode.value == UnlockMode.MASTER_PASSWORD_AND_KEY_FILE
    // NFC normalization makes a precomposed "é" and an "e" plus a combining accent compare equal
    // in the confirmation check. The value is recomputed only when the raw text changes.
    val normalizedPassword = remember(password.value) { Normalizer.normalize(password.value, Normalizer.Form.NFC) }
    val normalizedConfirmPassword = remember(confirmPassword.value) { Normalizer.normalize(confirmPassword.value, Normalizer.Form.NFC) }
    // A cancelled picker delivers null, which setIfPresent ignores, so an earlier directory choice
    // survives.
    val directoryPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        customUri.setIfPresent(uri)
    }
    val keyFileOpener = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        launchReadKeyFile(scope, viewModel, keyFile, keyFileError, uri)
    }
    val keyFileCreator = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/octet-stream")
    ) { uri ->
        launchGenerateKeyFile(scope, viewModel, keyFileError, keyFile, uri)
    }
    // Keyed on Unit, so this runs once each time the screen enters composition and clears any
    // result left from an earlier visit.
    LaunchedEffect(Unit) {
        viewModel.resetCreateStatus()
    }
    // The RUST_MDBX2 backend only supports master password unlocking
    LaunchedEffect(dbType.value) {
        if (dbType.value == DatabaseType.RUST_MDBX2) {
            unlockMode.value = UnlockMode.MASTER_PASSWORD
            // Dropping the key file stops a file chosen under another type from being passed to
            // createLocalDatabase for a password-only database.
            keyFile.value = null
        }
    }
    // Called on every recomposition with the latest status and submitting flag; its effect
    // restarts whenever either of them changes.
    SubmitCompletionEffect(viewModel, submitting, state, onNavigateBack)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.mdbx_local_create_title)) },
                navigationIcon = { TopBarIcon(onNavigateBack = onNavigateBack) },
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
            DatabaseTypeSelector(
                dbType.value,
                { dbType.value = it },
                false,
                storageMode.value,
                { storageMode.value = it },
            )
            AnimatedVisibility(
                visible = true,
                enter = expandVertically() + fadeIn(),
            ) {
                CustomDirectoryCard(
                    useCustomDirectory = useCustomDirectory,
                    customUri = customUri,
                    onPickDirectory = { directoryPicker.launch(null) },
                )
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                FormContent(
                    name = name,
                    password = password,
                    confirmPassword = confirmPassword,
                    unlockMode = unlockMode,
                    dbType = dbType,
                    keyFile = keyFile,
                    keyFileError = keyFileError,
                    passwordRequired = passwordRequired,
                    keyFileRequired = keyFileRequired,
                    keyFileOpener = keyFileOpener,
                    keyFileCreator = keyFileCreator,
                )
            }
            // Example: name "Vault", mode MASTER_PASSWORD, password and confirmation both "abc",
            // switch off, status not Creating gives true. A confirmation of "abd" gives false.
            // Requiring a status other than Creating also blocks a second submit while one is
            // running.
            val formValid = name.value.isNotBlank() &&
                (!passwordRequired || (normalizedPassword.isNotBlank() && normalizedPassword == normalizedConfirmPassword)) &&
                (!keyFileRequired || keyFile.value != null) &&
                (!useCustomDirectory.value || customUri.value != null) &&
                state !is MdbxViewModel.CreateStatus.Creating
            Button(
                onClick = {
                    submitting.value = true
                    val trimmedName = name.value.trim()
                    val loggedName = if (trimmedName.isBlank()) "<blank>" else trimmedName
                    DebugLog.log(
                        "[MDBX][MdbxLocalCreateScreen] submitClicked name=" + loggedName +
                            " useCustomDirectory=" + useCustomDirectory.value +
                            " hasCustomUri=" + (customUri.value != null) +
                            " unlock=" + unlockMode.value.name +
                            " passwordRequired=" + passwordRequired +
                            " keyFileRequired=" + keyFileRequired +
                            " hasKeyFile=" + (keyFile.value != null) +
                            " formValid=" + formValid
                    )
                    viewModel.createLocalDatabase(
                        name.value,
                        password.value,
                        unlockMode.value,
                        keyFile.value,
                        storageMode.value,
                        null,
                        if (useCustomDirectory.value) customUri.value else null,
                        dbType.value,
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = formValid,
            ) {
                CreateButtonLabel(status = state)
            }
            CreateStatusMessage(state)
        }
    }
}

/**
 * Does nothing when the creator was cancelled. Otherwise it runs GenerateKeyFileTask in the
 * screen's scope, which is cancelled when the screen leaves composition.
 */
private fun launchGenerateKeyFile(
    scope: CoroutineScope,
    viewModel: MdbxViewModel,
    keyFileError: MutableState<String?>,
    keyFile: MutableState<MdbxKeyFile?>,
    uri: Uri?,
) {
    uri?.let { pickedUri ->
        scope.launch {
            GenerateKeyFileTask(
                viewModel = viewModel,
                uri = pickedUri,
                error = keyFileError,
                keyFile = keyFile,
            ).run()
        }
    }
}

/**
 * Same flow as launchGenerateKeyFile, but it reads an existing file chosen with the open picker.
 */
private fun launchReadKeyFile(
    scope: CoroutineScope,
    viewModel: MdbxViewModel,
    keyFile: MutableState<MdbxKeyFile?>,
    keyFileError: MutableState<String?>,
    uri: Uri?,
) {
    uri?.let { pickedUri ->
        scope.launch {
            ReadKeyFileTask(
                viewModel = viewModel,
                uri = pickedUri,
                keyFile = keyFile,
                error = keyFileError,
            ).run()
        }
    }
}

/**
 * Overwrites the state only for a non-null URI and keeps the previous value on null.
 */
private fun MutableState<Uri?>.setIfPresent(uri: Uri?) {
    if (uri != null) value = uri
}
