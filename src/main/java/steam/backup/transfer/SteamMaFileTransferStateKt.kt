/*
 * Remembers the export and import locations picked through system document pickers and wraps them
 * in a TransferState. Export uses a create-document picker for a zip file. Import uses an
 * open-document picker that accepts zip or generic binary types. Both launching a picker and
 * handling its result check the latest enabled flag, and disabling the transfer clears both
 * locations.
 */
package steam.backup.transfer

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun rememberSteamMaFileTransferState(enabled: Boolean = true): TransferState {
    val exportDestination = remember { mutableStateOf<Uri?>(null) }
    val importSource = remember { mutableStateOf<Uri?>(null) }
    // rememberUpdatedState lets the launcher callbacks and picker lambdas, created once, read the
    // current enabled value instead of the one captured at first composition.
    val currentEnabled = rememberUpdatedState(enabled)

    val exportLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.CreateDocument("application/zip")
    ) { uri -> updateExportUri(exportDestination, currentEnabled, uri) }

    val importLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri -> updateImportUri(importSource, currentEnabled, uri) }

    // Forget picked locations once the transfer is disabled.
    LaunchedEffect(enabled) {
        if (!enabled) {
            exportDestination.value = null
            importSource.value = null
        }
    }

    // Keyed on the launchers so the state is rebuilt only if they change; the MutableStates
    // survive a rebuild because they are remembered separately.
    return remember(exportLauncher, importLauncher) {
        TransferState(
            exportDestination,
            importSource,
            { launchExportPicker(exportLauncher, currentEnabled) },
            { launchImportPicker(importLauncher, currentEnabled) },
        )
    }
}

private fun launchExportPicker(launcher: ManagedActivityResultLauncher<String, Uri?>, enabled: State<Boolean>) {
    // The suggested name carries a millisecond timestamp, so repeated exports suggest distinct
    // file names.
    if (enabled.value) launcher.launch("steam_mafiles_${System.currentTimeMillis()}.zip")
}

private fun launchImportPicker(launcher: ManagedActivityResultLauncher<Array<String>, Uri?>, enabled: State<Boolean>) {
    if (enabled.value) {
        launcher.launch(arrayOf("application/zip", "application/octet-stream"))
    }
}

private fun updateExportUri(
    exportDestination: MutableState<Uri?>,
    enabled: State<Boolean>,
    uri: Uri?,
) {
    // A result that arrives after the transfer was disabled is dropped; a cancelled picker yields
    // null and clears the previous choice.
    if (enabled.value) exportDestination.value = uri
}

private fun updateImportUri(
    importSource: MutableState<Uri?>,
    enabled: State<Boolean>,
    uri: Uri?,
) {
    if (enabled.value) importSource.value = uri
}
