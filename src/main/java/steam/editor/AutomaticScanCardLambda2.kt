/*
 * Draws a Refresh icon, a 6 dp gap and the automaticScanSecondaryAction text side by side in the
 * RowScope it receives.
 */
package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Refresh
import app.R.string as AppStrings

internal object AutomaticScanCardLambda2 {
    @Composable
    internal fun renderContent(buttonScope: RowScope) {
        Icon(Icons.Default.Refresh, null)
        // Uses the same 6 dp gap as AutomaticScanCardLambda1, so both scan contents space icon and
        // label alike.
        Spacer(Modifier.width(6.dp))
        Text(stringResource(AppStrings.automaticScanSecondaryAction))
    }

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        renderContent(buttonScope)
    }
}
