/*
 * Shows the confirm button's text, using the update string when isUpdate is true and the plain
 * confirm-action string otherwise.
 */
package steam.workshop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

private class ConfirmButtonLabel(private val isUpdate: Boolean) {
    @Composable
    fun renderLabel(scope: RowScope) {
        Text(
            text = stringResource(
                if (isUpdate) AppStrings.workshop_confirm_update else AppStrings.workshop_confirm_action,
            ),
        )
    }
}
