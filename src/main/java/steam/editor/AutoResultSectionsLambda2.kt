/*
 * Draws an explanatory note for the automatic result: a primary-tinted Info icon beside the
 * autoResultMessage text in muted bodySmall style, with 18 dp padding and a 12 dp gap.
 */
package steam.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.Info
import app.R.string as AppStrings

internal object AutoResultSectionsLambda2 {
    @Composable
    internal fun renderContent(columnScope: ColumnScope) {
        val modifier = Modifier.padding(18.dp)
        // Top alignment keeps the icon level with the first line when the message wraps, instead
        // of at the middle of the text block.
        val verticalAlignment = Alignment.Top
        val horizontalArrangement = Arrangement.spacedBy(12.dp)

        Row(modifier, horizontalArrangement, verticalAlignment) {
            Icon(Icons.Default.Info, null, tint = MaterialTheme.colorScheme.primary)
            // With no weight, the text is measured against the width left after the icon and the
            // gap, and wraps within it.
            Text(stringResource(AppStrings.autoResultMessage), color =
                MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
        }
    }

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        renderContent(columnScope)
    }
}
