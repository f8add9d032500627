/*
 * Draws an up-arrow icon that OneDriveLocationPanelSingletons.lambda3 exposes as a composable
 * value.
 */
package app.mdbx.ui

import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal object OneDriveLocationPanelLambda3 {
    @Composable
    fun renderContent() {
        // The label is read from a string resource during composition, so it follows the current
        // locale.
        Icon(
            imageVector = Icons.Default.ArrowUpward,
            contentDescription = stringResource(AppStrings.oneDriveLocationFirstIconLabel),
        )
    }
}
