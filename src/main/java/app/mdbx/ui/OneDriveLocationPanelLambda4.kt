/*
 * Draws a refresh icon that OneDriveLocationPanelSingletons.lambda4 exposes as a composable value.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal object OneDriveLocationPanelLambda4 {
    @Composable
    fun renderContent() {
        // The label is looked up from string resources during composition, so it tracks the active
        // locale.
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = stringResource(AppStrings.oneDriveLocationSecondIconLabel),
        )
    }
}
