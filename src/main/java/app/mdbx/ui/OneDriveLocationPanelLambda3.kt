package app.mdbx.ui

import W0.l_2
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.AppStrings

internal object OneDriveLocationPanelLambda3 {
    @Composable
    fun renderContent() {
        // The label comes from string resources, so screen readers announce a localised name.
        Icon(
            imageVector = l_2.a(Icons.Default),
            contentDescription = stringResource(AppStrings.oneDriveLocationFirstIconLabel),
        )
    }
}
