/*
 * Builds the body of the credentials card from state holders owned by the caller. Each input
 * composable gets the current value and a lambda that writes straight back into the matching
 * MutableState, so edits reach the caller without any local state here. The unlock method and key
 * file controls appear only for one storage engine. The key file buttons hand off to the two
 * activity launchers the caller registered, and those launchers' results are handled elsewhere.
 */
package app.mdbx.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.vault.MdbxKeyFileSelection
import app.vault2.StorageEngine
import app.vault2.UnlockMethod

class CardContent(
    private val fieldsEnabled: Boolean,
    private val isKeyFileBusy: Boolean,
    private val pickKeyFileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val createKeyFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val primaryField: MutableState<String>,
    private val secondaryField: MutableState<String>,
    private val storageEngine: MutableState<StorageEngine>,
    private val unlockMethod: MutableState<UnlockMethod>,
    private val keyFileState: MutableState<MdbxKeyFileSelection?>,
    private val keyFileError: MutableState<String?>,
) {
    @Composable
    fun ColumnScope.composeCard() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.mdbx_webdav_card_title),
                style = MaterialTheme.typography.titleMedium,
            )
            // fieldsEnabled lets the caller lock both credential fields together. The field values
            // themselves are not checked here.
            CredentialFields(
                primaryField.value,
                { primaryField.value = it },
                secondaryField.value,
                { secondaryField.value = it },
                fieldsEnabled,
            )
            // Unlock method and key file options only apply to the KOTLIN_MDBX1 engine
            if (storageEngine.value == StorageEngine.KOTLIN_MDBX1) {
                UnlockMethodSelector(
                    unlockMethod.value,
                    { unlockMethod.value = it },
                    showTitle = true,
                )
                KeyFileSection(
                    keyFileState.value,
                    keyFileError.value,
                    isKeyFileBusy,
                    { pickKeyFileLauncher.launch(arrayOf("*/*")) },
                    { createKeyFileLauncher.launch("monica-mdbx.key") },
                    true,
                )
            }
        }
    }
}
