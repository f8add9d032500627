/*
 * Draws a new-folder icon that OneDriveLocationPanelSingletons.lambda5 exposes as a composable
 * value.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal object OneDriveLocationPanelLambda5 {
    @Composable
    fun renderContent() {
        // The label comes from a string resource resolved during composition, so it matches the
        // current locale.
        Icon(
            imageVector = Icons.Default.CreateNewFolder,
            contentDescription = stringResource(AppStrings.oneDriveLocationThirdIconLabel),
        )
    }
}
