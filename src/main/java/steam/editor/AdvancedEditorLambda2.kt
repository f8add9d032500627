/*
 * Shows the steamHostsEditorPlaceholder resource string as one plain Text; invoke forwards to
 * renderContent, so both entry points draw the same.
 */
package steam.editor

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal object AdvancedEditorLambda2 {
    @Composable
    internal fun renderContent() {
        Text(stringResource(AppStrings.steamHostsEditorPlaceholder))
    }

    @Composable
    operator fun invoke() {
        renderContent()
    }
}
