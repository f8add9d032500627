/*
 * Shows the dialog button's text: the running string while state.isRunning() returns true,
 * otherwise the dismiss string, so the label follows the bulk task.
 */
package steam.workshop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

private class DialogButtonLabel(private val state: BulkTaskState) {
    @Composable
    fun renderLabel(scope: RowScope) {
        Text(
            text = stringResource(
                if (state.isRunning()) AppStrings.workshop_bulk_running else AppStrings.workshop_dialog_dismiss,
            ),
        )
    }
}
