/*
 * Lays out the storage setup section, with an engine selector on top and a card below whose body
 * is drawn by CardContent. Every state holder comes from the caller and is passed on unchanged, so
 * the selector and the card share one storageEngine holder.
 */
package app.mdbx.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vault.MdbxKeyFileSelection
import app.vault2.StorageEngine
import app.vault2.UnlockMethod

/**
 * As an extension on AnimatedVisibilityScope, this is meant to be called from an
 * AnimatedVisibility content lambda, though the body never uses the receiver.
 */
@Composable
fun AnimatedVisibilityScope.composeContent(
    storageEngine: MutableState<StorageEngine>,
    fieldsEnabled: Boolean,
    isKeyFileBusy: Boolean,
    pickKeyFileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    createKeyFileLauncher: ManagedActivityResultLauncher<String, Uri?>,
    primaryField: MutableState<String>,
    secondaryField: MutableState<String>,
    unlockMethod: MutableState<UnlockMethod>,
    keyFileState: MutableState<MdbxKeyFileSelection?>,
    keyFileError: MutableState<String?>,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Choosing an engine writes the shared holder, which makes the card below recompose and
        // show or hide its engine-specific options.
        StorageEngineSelector(storageEngine.value, { storageEngine.value = it }, true)

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            ),
        ) {
            // with() supplies CardContent as the dispatch receiver and the Card's ColumnScope as
            // the extension receiver that composeCard needs. A new CardContent is built on every
            // recomposition.
            with(
                CardContent(
                    fieldsEnabled = fieldsEnabled,
                    isKeyFileBusy = isKeyFileBusy,
                    pickKeyFileLauncher = pickKeyFileLauncher,
                    createKeyFileLauncher = createKeyFileLauncher,
                    primaryField = primaryField,
                    secondaryField = secondaryField,
                    storageEngine = storageEngine,
                    unlockMethod = unlockMethod,
                    keyFileState = keyFileState,
                    keyFileError = keyFileError,
                )
            ) {
                composeCard()
            }
        }
    }
}
