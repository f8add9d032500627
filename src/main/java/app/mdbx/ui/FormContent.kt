/*
 * Lays out the database settings: name, password with confirmation, unlock mode and key file
 * section. All of them are bound to state holders owned by the calling screen. Each child gets the
 * current value plus a lambda that writes back into the matching MutableState, so edits flow up
 * and the screen recomputes validity on its next recomposition. The two key file launchers are
 * only triggered here; their results are handled where they were registered.
 */
package app.mdbx.ui

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import model.DatabaseType
import model.UnlockMode
import app.vault.MdbxKeyFileSelection as MdbxKeyFile

@Composable
fun FormContent(
    name: MutableState<String>,
    password: MutableState<String>,
    confirmPassword: MutableState<String>,
    unlockMode: MutableState<UnlockMode>,
    dbType: MutableState<DatabaseType>,
    keyFile: MutableState<MdbxKeyFile?>,
    keyFileError: MutableState<String?>,
    passwordRequired: Boolean,
    keyFileRequired: Boolean,
    keyFileOpener: ActivityResultLauncher<Array<String>>,
    keyFileCreator: ActivityResultLauncher<String>,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.mdbx_database_settings),
            style = MaterialTheme.typography.titleMedium,
        )
        DatabaseNameField(name.value, { name.value = it })
        PasswordFields(
            password.value,
            { password.value = it },
            confirmPassword.value,
            { confirmPassword.value = it },
            passwordRequired,
        )
        // The third argument is true only for RUST_MDBX2, the same type for which the screen
        // forces master-password unlocking.
        UnlockModeSelector(
            unlockMode.value,
            { unlockMode.value = it },
            dbType.value == DatabaseType.RUST_MDBX2,
            true,
        )
        KeyFileSection(
            keyFile.value,
            keyFileError.value,
            keyFileRequired,
            { keyFileOpener.launch(arrayOf("*/*")) },
            { keyFileCreator.launch("monica-mdbx.key") },
            true,
        )
    }
}
