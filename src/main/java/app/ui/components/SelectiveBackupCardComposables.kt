/*
 * Provides two row-scoped button labels for a selective-backup card, each a single localized Text.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

object SelectiveBackupCardComposables {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = AppStrings.selectiveBackupButtonLabel))
    }

    /**
     * Label for the second of the card's two buttons.
     */
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = AppStrings.selectiveBackupSecondaryButtonLabel))
    }
}
