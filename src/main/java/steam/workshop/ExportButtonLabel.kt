/*
 * Shows the export dialog button's text: the loading string while state.loading is true, otherwise
 * the same dismiss string the bulk dialog uses.
 */
package steam.workshop

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

private class ExportButtonLabel(private val state: WorkshopExportState) {
    @Composable
    fun renderLabel(scope: RowScope) {
        Text(
            text = stringResource(
                if (state.loading) AppStrings.workshop_export_loading else AppStrings.workshop_dialog_dismiss,
            ),
        )
    }
}
