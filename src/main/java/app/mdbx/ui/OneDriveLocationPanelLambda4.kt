package app.mdbx.ui

import W0.w1_2
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.AppStrings

internal object OneDriveLocationPanelLambda4 {
    @Composable
    fun renderContent() {
        // A localised label is given so accessibility services can name this icon.
        Icon(
            imageVector = w1_2.a(Icons.Default),
            contentDescription = stringResource(AppStrings.oneDriveLocationSecondIconLabel),
        )
    }
}
