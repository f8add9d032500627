/*
 * Provides slot contents for a settings subpage header: an empty row-scoped slot and a back-arrow
 * icon.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

object SettingsSubpageComposables {
    // Empty row content.
    val lambda1: @Composable RowScope.() -> Unit = {
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so it keeps pointing back either
     * way.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = AppStrings.settingsSubpageIconDescription)
        )
    }
}
