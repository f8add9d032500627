package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.AppStrings

object SettingsSubpageComposables {
    // Empty row content.
    val lambda1: @Composable RowScope.() -> Unit = {
    }

    /**
     * The content description lets accessibility services announce this icon.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = U0.a_2.a(T0.a_2.a),
            contentDescription = stringResource(id = AppStrings.settingsSubpageIconDescription)
        )
    }
}
