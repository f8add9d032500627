package app.mdbx.ui

import W0.U_2
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.AppStrings

internal object OneDriveLocationPanelLambda5 {
    @Composable
    fun renderContent() {
        // The description is read from resources so it follows the app's language.
        Icon(
            imageVector = U_2.a(Icons.Default),
            contentDescription = stringResource(AppStrings.oneDriveLocationThirdIconLabel),
        )
    }
}
